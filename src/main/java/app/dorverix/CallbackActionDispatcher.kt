package app.dorverix

/**
 * Runs the given callback when the keyboard action fires; mode picks the action and only the
 * callback form is used.
 */
class CallbackActionDispatcher(val mode: Int, val target: Any) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (target as () -> Unit).invoke()
    }
}
