/*
 * Clears focus without forcing, then calls onFinish; RenvaTixForm passes it to TitleBar.
 */
package app.address.ui

import androidx.compose.ui.focus.FocusManager

internal class HideAndRunAction(private val focusManager: FocusManager, private val onFinish: () -> Unit) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus(false)
        onFinish()
    }
}
