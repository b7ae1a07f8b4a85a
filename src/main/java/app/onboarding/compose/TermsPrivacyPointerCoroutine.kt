package app.onboarding.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Ref

// Routes taps on the agreement text to the matching callback: the rendered text layout (carried via
// textLayout) is used to find which annotation, if any, was tapped.
suspend fun PointerInputScope.termsPrivacyPointer(
    textLayout: Ref.ObjectRef<TextLayoutResult?>,
    text: AnnotatedString,
    onTerms: () -> Unit,
    onPrivacy: () -> Unit,
) {
    // The handler reads the layout through the shared reference at tap time, so taps before a
    // layout is stored are ignored.
    detectTapGestures(
        onTap = TermsPrivacyTapHandler(
            textLayout,
            text,
            onTerms,
            onPrivacy,
        ),
    )
}
