package app.renvatix

/** The search sheet's three button actions, each run on its button's click. */
typealias SearchSheetDismissAction = () -> Unit

typealias SearchSheetShowAction = () -> Unit

typealias SearchSheetHideAction = () -> Unit
