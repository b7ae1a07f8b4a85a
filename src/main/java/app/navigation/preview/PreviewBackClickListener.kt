package app.navigation.preview

import android.view.View
import navevents.UserAbandonNavigationEvent
import org.greenrobot.eventbus.EventBus

/**
 * The back button of the navigation screen's lower bar: the user leaves the running navigation,
 * which the navigation fragment handles on the bus.
 */
class PreviewBackClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        EventBus.getDefault().post(UserAbandonNavigationEvent())
    }
}
