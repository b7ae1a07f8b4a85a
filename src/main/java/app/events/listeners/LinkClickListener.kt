/*
 * Handles a click by action code. Code 0 stores the URL typed on the link sub-screen and then goes
 * back. Any other code stamps the alert controller's last check time with the current clock.
 */
package app.events.listeners

import android.view.View
import com.zendanex.itraffic.ui.activities.events.EventAddEditLinkSubActivity
import app.discover.LocationAlertController
import storage.UrlStorage

/**
 * High consolidation listener handling multiple distinct actions dependent on target
 */
class LinkClickListener(private val action: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = target as EventAddEditLinkSubActivity
                UrlStorage.instance.info.setUrl(activity.binding.urlView.text.toString())
                activity.onBackPressed()
            }
            else -> (target as LocationAlertController).lastCheckTime = System.currentTimeMillis()
        }
    }
}
