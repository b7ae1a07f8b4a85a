package app.address.util

/** The address screen's dialog holder, named by the screens that close its dialog. */
typealias DialogState = AddressDialogHelper
