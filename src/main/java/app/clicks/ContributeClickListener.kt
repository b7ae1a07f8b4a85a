package app.clicks

import android.content.Intent
import android.view.View
import app.util.AppUtils
import com.zendanex.itraffic.modules.contribute.fragments.ContributeFragment
import com.zendanex.itraffic.ui.activities.crowdsourcing.CymeMexReportingMainActivity
import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity
import com.zendanex.itraffic.ui.activities.events.EventImageActivity

/**
 * Kind 0: the crowd report screen takes the spot under the map pin. Kind 1: an event's picture
 * opens full screen. Any other kind: the contribute screen's sheet opens.
 */
class ContributeClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val act = owner as CymeMexReportingMainActivity
                act.locationSelectorFragment.selectedLocation?.let { act.onResult(it) }
            }
            1 -> {
                val act = owner as EventDetailsActivity
                val imageUrl = act.event.imageUrl
                if (!AppUtils.isStringEmpty(imageUrl)) {
                    act.startActivity(Intent(act, EventImageActivity::class.java).putExtra("IMAGE_URL", imageUrl))
                }
            }
            else -> (owner as ContributeFragment).createBottomSheet().show()
        }
    }
}
