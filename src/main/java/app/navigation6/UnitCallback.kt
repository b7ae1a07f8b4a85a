package app.navigation6

// Callback that does nothing.
object UnitCallback : Function0<Unit> {
    /**
     * A single shared instance for any caller that needs a no-op () -> Unit.
     */
    override fun invoke(): Unit {
        return Unit
    }
}
