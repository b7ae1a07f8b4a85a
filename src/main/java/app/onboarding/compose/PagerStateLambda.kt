/*
 * Stores a pager state and changed mask, and on invocation calls Illustration with them, lowest
 * mask bit set.
 */
package app.onboarding.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

class PagerStateLambda(
    private val pagerState: PagerState,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        val flags = changed or 1
        Illustration(pagerState, flags)
    }
}
