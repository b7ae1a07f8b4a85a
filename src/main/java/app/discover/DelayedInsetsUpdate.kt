/*
 * Callable that sets the controller's bottom inset, then reapplies all four insets animated.
 */
package app.discover

class DelayedInsetsUpdate(
    val owner: MapInsetsController,
    val value: Int,
) : () -> Unit {
    override fun invoke() {
        owner.bottom = value
        owner.applyInsets(owner.left, owner.top, owner.right, owner.bottom, true)
    }
}
