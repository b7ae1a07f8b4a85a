package ralrelix

/** The speed-camera sheet's report dialog: the same removal prompt places use (TypeEditor). */
typealias ReportDialog = TypeEditor
