package app.data

/** Posted sticky by the crowd report store once the reports can be read (its load event). */
class ReportCache
