/*
 * Keeps a looping ViewPager2 and its dot indicator pager in step, where the looping pager has a
 * copy page at each end. When scrolling settles on a copy, it jumps without animation to the
 * matching real page. Selecting a real page moves the indicator to that position minus one. Every
 * selection, copies included, goes to onPageSelected first.
 */
package app.tabs

import androidx.viewpager2.widget.ViewPager2

class PagerSyncListener(
    val originalViewPager: ViewPager2,
    val dotIndicatorPager: ViewPager2,
    onPageSelected: (Int) -> Unit
) : ViewPager2.OnPageChangeCallback() {

    val onPageSelected: (Int) -> Unit = onPageSelected

    override fun onPageScrollStateChanged(state: Int) {
        // Jumping only once the pager is idle keeps the swipe animation from being cut off.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            val adapter = originalViewPager.adapter
            if (adapter != null) {
                val itemCount = adapter.itemCount
                val currentItem = originalViewPager.currentItem

                // With three real pages itemCount is 5: settling on 4 jumps to 1, and settling on
                // 0 jumps to 3.
                if (currentItem == itemCount - 1) {
                    // Wrap around to the first real page
                    originalViewPager.setCurrentItem(1, false)
                } else if (currentItem == 0) {
                    // Wrap around to the last real page
                    originalViewPager.setCurrentItem(itemCount - 2, false)
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Notify about the selected page
        onPageSelected.invoke(position)

        val adapter = originalViewPager.adapter
        if (adapter != null) {
            val itemCount = adapter.itemCount
            // Copies are skipped here, and the jump away from a copy selects a real page, which
            // then updates the indicator; for example, position 3 of 5 shows dot 2.
            if (originalViewPager.currentItem != 0 && originalViewPager.currentItem != itemCount - 1) {
                dotIndicatorPager.setCurrentItem(originalViewPager.currentItem - 1)
            }
        }
    }
}
