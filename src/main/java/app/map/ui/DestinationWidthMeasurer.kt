/*
 * Records the current bottom menu's measured width, or 0 without one, and gives the media
 * container the same height. A 720-pixel width makes it a 720×720 square.
 */
package app.map.ui

import com.zendanex.itraffic.ui.activities.DestinationDetailsActivity
import kotlin.jvm.internal.Ref

class DestinationWidthMeasurer(
    private val width: Ref.IntRef,
    private val activity: DestinationDetailsActivity
) : Function0<Unit> {
    override fun invoke() {
        width.element = activity.bottomMenuAdapter.menuHolder.currentMenu?.measuredWidth ?: 0

        val layoutParams = activity.binding.mediaContainer.layoutParams
        layoutParams.height = width.element
        // Assigning layoutParams back makes the container lay out again with the new height.
        activity.binding.mediaContainer.layoutParams = layoutParams
    }
}
