/*
 * Captures a pager state, modifier and changed mask, and when invoked in composition passes them
 * to Content with the mask's lowest bit set.
 */
package app.onboarding.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class GreetingPagerLambda(
    private val pagerState: PagerState,
    private val modifier: Modifier,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        val flags = changed or 1
        Content(
            pagerState,
            modifier,
            flags,
        )
    }
}
