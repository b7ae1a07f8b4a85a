package app.onboarding.compose

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

// Auto-scrolls through the three welcome pages: waits two seconds, then advances one page at a
// time, wrapping back to the first page, forever.
suspend fun autoScrollPager(pagerState: PagerState) {
    delay(2000)

    // Only cancellation of the calling coroutine ends this loop.
    while (true) {
        // From page 2, (2 + 1) % 3 gives 0, back to the first page.
        val next = (pagerState.currentPage + 1) % 3

        pagerState.animateScrollToPage(
            page = next,
            animationSpec = tween(durationMillis = 1000),
        )

        delay(2000)
    }
}
