/*
 * A Runnable with two jobs picked by index. On the details screen it chooses a measurer by
 * orientation and posts it 250 ms later, wrapped in DeferredActionRunnable kind 0.
 */
package app.map.ui

import android.app.Activity
import android.content.res.Configuration
import android.os.Handler
import com.pushwoosh.inapp.view.RichMediaWebActivity
import com.zendanex.itraffic.ui.activities.DestinationDetailsActivity
import kotlin.jvm.internal.Ref

// Index 0 measures the destination details layout after a short delay; any other index runs the rich media action.
internal class DelayedTaskRunner(private val activity: Activity, private val index: Int) : Runnable {
    override fun run() {
        if (index != 0) {
            RichMediaWebActivity.e(activity as RichMediaWebActivity)
            return
        }

        val defaultValue = DestinationDetailsActivity.DEFAULT_VALUE
        val shouldUpdateStivedoreXmlNode = activity as DestinationDetailsActivity
        // A fresh mutable int box passed to whichever measurer is chosen.
        val user: Ref.IntRef = Ref.IntRef()
        // Portrait measures height; every other orientation, including undefined, measures width.
        if (shouldUpdateStivedoreXmlNode.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val tornadoId: DestinationHeightMeasurer = DestinationHeightMeasurer(user, shouldUpdateStivedoreXmlNode)
            // The no-argument Handler binds to the calling thread's Looper, so run must be called
            // on a Looper thread.
            Handler().postDelayed(DeferredActionRunnable(0, tornadoId), 250L)
        } else {
            val depth = DestinationWidthMeasurer(user, shouldUpdateStivedoreXmlNode)
            Handler().postDelayed(DeferredActionRunnable(0, depth), 250L)
        }
    }

}
