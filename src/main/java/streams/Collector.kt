package streams

/** A flow's collector, under the name the view helpers use. */
typealias Collector = kotlinx.coroutines.flow.FlowCollector<Any?>
