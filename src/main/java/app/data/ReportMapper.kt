package app.data

/** Posted by the crowd report store each time the reports change (its update event). */
class ReportMapper
