package callback

/** Told when the action's dialog has been closed. */
interface ActionCallback {
    fun onDismissed()
}
