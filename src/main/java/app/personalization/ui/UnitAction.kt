/*
 * Shared no-op () -> Unit for callers that need an action but have none.
 */
package app.personalization.ui

object UnitAction : () -> Unit {
    override fun invoke() {
        // intentionally empty
    }
}
