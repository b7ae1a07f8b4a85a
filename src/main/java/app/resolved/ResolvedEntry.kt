package app.resolved

/** What a resolver found for a key. */
class ResolvedEntry(val value: Any?)
