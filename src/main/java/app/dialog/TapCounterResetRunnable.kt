/*
 * Sets the controller's tapCount back to 0 each time it runs.
 */
package app.dialog

class TapCounterResetRunnable(private val owner: AdminModeDialogController) : Runnable {
    override fun run() {
        owner.tapCount = 0
    }
}
