/*
 * Holds the sign state that the other classes read and write: the views, the current speed and
 * limit, an animating flag, and the handler for the delayed clear. Main-thread event-bus handlers
 * set the limit from RouteCounts. They also turn each location that has both speed and accuracy
 * into a SpeedUpdateTask on the UI thread. Every user of binding returns early while it is null.
 */
package app.navigation.preview

import android.app.Activity
import android.os.Handler
import android.view.ViewGroup
import app.databinding.ConstraintContentBinding
import app.location.events.LocationReceivedEvent
import org.greenrobot.eventbus.ThreadMode
import model.route.RouteCounts
import app.util.AppUtils
import org.greenrobot.eventbus.Subscribe

class SpeedSignController(
    val nightMode: Boolean,
) {
    /**
     * Each SpeedUpdateTask replaces this handler after removing the old one's pending callbacks.
     */
    var handler: Handler? = null
    var binding: ConstraintContentBinding? = null
    /**
     * True while a sign animation runs. It is cleared by the animator listeners, or directly by
     * SpeedUpdateTask when no animation starts.
     */
    var animating = false
    var speedLimit: Int? = null
    var currentSpeed: Int? = null

    /**
     * Maps the limit to a drawable id. A limit without an entry, such as 35, gives null, and
     * callers then leave the shown image as it is.
     */
    fun getSignImageRes(): Int? {
        val limit = speedLimit ?: return null
        return when (limit) {
            15 -> 2131231781
            20 -> 2131231782
            25 -> 2131231783
            30 -> 2131231784
            40 -> 2131231785
            50 -> 2131231786
            60 -> 2131231787
            70 -> 2131231788
            80 -> 2131231789
            90 -> 2131231790
            100 -> 2131231778
            110 -> 2131231779
            120 -> 2131231780
            else -> null
        }
    }

    /**
     * Landscape puts the guideline at 0.48 and gives the frame no bottom margin. Portrait uses
     * guideline 0 and a margin of a dimension resource plus dpToPx of 16.
     */
    fun updateSignLayout(isLandscape: Boolean) {
        val views = binding ?: return
        val ctx = views.rootLayout.context
        val guidelinePct = if (isLandscape) 0.48f else 0.0f
        views.bottomGuideline.setGuidelinePercent(guidelinePct)
        val topMargin: Int = if (isLandscape) {
            AppUtils.dpToPx(ctx, 0.0f).toInt()
        } else {
            ctx.getResources().getDimension(2131165998).toInt() + AppUtils.dpToPx(ctx, 16.0f).toInt()
        }
        val frame = views.frame
        val params = frame.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = topMargin
        // Assigning the params back to the view is what makes the new margin take effect.
        frame.layoutParams = params
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrentMlsChanged(changedMlsWhileNavigatingEvent: RouteCounts) {
        speedLimit = changedMlsWhileNavigatingEvent.totalCount
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationReceivedEvent(locationEvent: LocationReceivedEvent) {
        val loc = locationEvent.location
        if (!loc.hasSpeed() || !loc.hasAccuracy()) return

        // Speed times 3.6, truncated. For example, 10 becomes 36.
        val speedKmh = (loc.speed * 3.6f).toInt()
        val views = binding ?: return
        try {
            val ctx = views.subtitleText.context
            (ctx as Activity).runOnUiThread(SpeedUpdateTask(this, speedKmh))
        } catch (e: Throwable) {
        }
    }
}
