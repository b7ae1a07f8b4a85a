/*
 * Each call runs the stored action once, for every kind value.
 */
package app.onboarding.compose

class SwitchableActionAlt(
    private val kind: Int,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = if (kind == 0) action() else action()
}
