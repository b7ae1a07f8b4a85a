/*
 * Forwards each invocation to the wrapped action, whatever the value of kind.
 */
package app.onboarding.compose

class SwitchableAction(
    private val kind: Int,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = if (kind == 0) action() else action()
}
