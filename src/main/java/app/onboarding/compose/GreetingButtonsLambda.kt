package app.onboarding.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class GreetingButtonsLambda(
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val onNext: () -> Unit,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        // Lowest bit of the changed mask is set; onBack and onNext reach TermsText in that
        // order.
        val flags = changed or 1
        TermsText(
            modifier,
            onBack,
            onNext,
            flags,
        )
    }
}
