package flows

import streams.Collector

/** The completion side of a flow: what runs once it ends, normally or with a cause. */
class CompletionFlow {
    class Emitter {
        /** Runs with the flow's collector and the cause the flow ended with, or null. */
        fun interface Action {
            suspend fun run(collector: Collector, cause: Throwable?)
        }
    }
}
