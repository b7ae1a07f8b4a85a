package records

/** A record read from a source, handed on wrapped in a RecordWrapper. */
class SourceRecord
