/*
 * Syncs the route-step pager with its fragment: scrolling recolours the arrow images and selecting
 * a page moves the map camera to that page's step.
 */
package app.navigation5

import androidx.viewpager.widget.ViewPager

class ArrowPageListener(private val fragment: NavigationFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // At the last page the third image gets the first colour id, otherwise the second; page 0
        // does the same for the second image.
        if (position == fragment.list.size - 1) {
            fragment.tintArrow(fragment.binding.thirdImage, 2131100451)
        } else {
            fragment.tintArrow(fragment.binding.thirdImage, 2131100452)
        }
        if (position == 0) {
            fragment.tintArrow(fragment.binding.secondImage, 2131100451)
        } else {
            fragment.tintArrow(fragment.binding.secondImage, 2131100452)
        }
    }

    override fun onPageSelected(position: Int) {
        fragment.moveCameraToPage(position, fragment.viewModel.instructions[position])
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
