package dialog

/**
 * The owner of a dialog button: DialogCallback hands it the tap for every kind other than 1.
 */
fun interface DialogHandler {
    fun handleAction()
}
