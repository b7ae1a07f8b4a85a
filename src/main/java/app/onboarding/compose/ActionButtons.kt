package app.onboarding.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** An action button whose caller may give no modifier. */
@Composable
fun ActionButton(text: String, modifier: Modifier?, tag: String?, onClick: () -> Unit) {
    ActionButton(text, modifier ?: Modifier, tag, onClick)
}
