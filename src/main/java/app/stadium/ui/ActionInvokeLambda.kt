/*
 * Function object that forwards each invoke call to the wrapped click handler.
 */
package app.stadium.ui

internal class ActionInvokeLambda(
    private val clickHandler: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        clickHandler.invoke()
    }
}
