package app.events

/** A key and its value, as the log sessions send them (the value may be absent). */
class KeyValue(val key: String?, val value: String?)
