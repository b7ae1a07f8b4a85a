package qars

/** The QARS section's view model under the package the bottom menu imports it from. */
typealias QarsViewModel = app.jalbetix.model.QarsViewModel
