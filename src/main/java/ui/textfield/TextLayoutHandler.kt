package ui.textfield

import androidx.compose.ui.text.TextLayoutResult

// Text layout callback that ignores the layout result.
internal object TextLayoutHandler : Function1<TextLayoutResult, Unit> {
    /**
     * Does nothing, for callers that need no layout information.
     */
    override fun invoke(it: TextLayoutResult) {
    }
}
