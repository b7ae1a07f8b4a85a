package app.telemetry

import records.SourceRecord

/** Wraps one SourceRecord. */
class RecordWrapper(val record: SourceRecord)
