package dialogs

/**
 * A screen that acts when the button of a dialog it showed is pressed.
 */
interface DialogOwner {
    fun onDialogAction()
}
