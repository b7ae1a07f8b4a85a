/*
 * Handles a click by action code on a base activity. Code 0 opens the event editor's details
 * sub-screen, and any other code finishes the attraction details screen. Unlike the sibling
 * listeners, the constructor takes the target before the action code.
 */
package app.events.listeners

import android.content.Intent
import android.view.View
import app.map.ui.BaseActivity
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity
import com.zendanex.itraffic.ui.activities.events.EventAddEditDetailsSubActivity

/**
 * High consolidation listener handling multiple distinct actions dependent on target
 */
class StartActivityClickListener(private val target: BaseActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The cast throws if code 0 is used with any other activity type.
                val activity = target as AddEditEventActivity
                activity.startActivity(Intent(activity, EventAddEditDetailsSubActivity::class.java))
            }
            else -> {
                (target as PersonalizationAttractionDetailsActivity).finish()
            }
        }
    }
}
