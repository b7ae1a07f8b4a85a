package app.lookup

/** The key a resolver is asked about. */
class LookupKey(val value: Any?)
