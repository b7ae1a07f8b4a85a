package app.compose.ui

/**
 * Click action that forwards to [action].
 */
class UnitActionWrapper(private val action: () -> Unit) : () -> Unit {
    /**
     * Runs the wrapped action on each call; holds no other state.
     */
    override fun invoke() = action()
}
