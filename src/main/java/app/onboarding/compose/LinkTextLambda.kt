package app.onboarding.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class LinkTextLambda(
    private val text: String,
    private val modifier: Modifier,
    private val tag: String,
    private val onClick: () -> Unit,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        // Lowest bit of the changed mask is set; arguments reach ActionButton in its parameter
        // order.
        val flags = changed or 1
        ActionButton(
            text,
            modifier,
            tag,
            onClick,
            flags,
        )
    }
}
