/*
 * Stores the arguments of a SettingsRow call and replays that call when invoked with a Composer.
 * The file-level suppression lets the code call the otherwise invisible updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.onboarding.compose

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class OnboardingLambda(
    val modifier: Modifier,
    val onTermsClick: () -> Unit,
    val onPrivacyClick: () -> Unit,
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val page: Int,
    val changed: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, value: Int) {
        // Sets bit 1 in the stored changed flags, then passes the result through
        // updateChangedFlags to form SettingsRow's changed argument.
        val newChanged = updateChangedFlags(changed or 1)
        SettingsRow(
            modifier = modifier,
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick,
            title = title,
            subtitle = subtitle,
            buttonText = buttonText,
            page = page,
            composer = composer,
            changed = newChanged
        )
    }
}
