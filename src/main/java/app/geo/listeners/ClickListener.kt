/*
 * Routes a view click to one of four actions chosen by kind, casting target to the type that
 * action needs: kind 0 resumes camera tracking, logs an analytics event and posts BusEvent(4);
 * kind 1 opens the event name editor; kind 2 stamps the current time on the error handler; any
 * other kind finishes the attraction details activity.
 */
package app.geo.listeners

import app.discover.RealTimeUpdateErrorHandler
import app.logging.BusEvent
import app.map.analytics.MapSymbolAnalytics
import org.greenrobot.eventbus.EventBus
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity

class ClickListener(val kind: Int, val target: Any) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        val b = target
        if (kind == 0) {
            // A target whose type does not match its kind throws ClassCastException here.
            val follower = b as LocationCameraFollower
            MapSymbolAnalytics.logEvent("maps.map_pin_to_current_location_clicked")
            follower.resumeTracking()
            EventBus.getDefault().post(BusEvent(4))
            return
        }
        if (kind != 1) {
            if (kind == 2) {
                val handler = b as RealTimeUpdateErrorHandler
                handler.lastErrorTime = System.currentTimeMillis()
                return
            }
            val k = PersonalizationAttractionDetailsActivity.DEFAULT_INDEX
            (b as PersonalizationAttractionDetailsActivity).finish()
            return
        } else {
            val defaultIndex = AddEditEventActivity.DEFAULT_INDEX
            (b as AddEditEventActivity).showNameEditor()
            return
        }
    }
}
