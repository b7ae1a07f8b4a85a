/*
 * Turns a tap position into a character offset in the laid-out text, then runs onTerms or
 * onPrivacy according to the tag of the first annotation at that offset.
 */
package app.onboarding.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Ref

class TermsPrivacyTapHandler(
    private val textLayout: Ref.ObjectRef<TextLayoutResult?>,
    private val text: AnnotatedString,
    private val onTerms: () -> Unit,
    private val onPrivacy: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // A tap that arrives before any layout result has been stored is dropped.
        val layout = textLayout.element ?: return

        val offsetInText = layout.getOffsetForPosition(offset)

        val annotation = text.getStringAnnotations(offsetInText, offsetInText).firstOrNull()

        // Any other tag, or no annotation at the tapped offset, does nothing.
        when (annotation?.tag) {
            "TERMS" -> onTerms()
            "PRIVACY" -> onPrivacy()
        }
    }
}
