package androidauto

import androidx.car.app.model.OnClickListener
import com.zendanex.androidauto.data.NavigationEndedFromCarReason

/** The action of the arrival alert: navigation ends as arrived at the destination. */
class AlertActionClickListener : OnClickListener {
    override fun onClick() {
        AndroidAutoManager.onNavigationEnded(NavigationEndedFromCarReason.REACHED_DESTINATION)
    }
}
