/*
 * Handles a click in one of two ways picked by the action code. Code 0 opens the dialer with the
 * event's phone number. Any other code sends the search fragment's chosen name and location back
 * to its activity as an OK result, then closes that activity.
 */
package app.events.listeners

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity
import app.contribute.ui.DestinationSearchFragment

/**
 * High consolidation listener handling multiple distinct actions dependent on target
 */
class DialClickListener(private val action: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = target as EventDetailsActivity
                val number = activity.getEvent().phoneNumber
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
            }
            else -> {
                val fragment = target as DestinationSearchFragment
                val intent = Intent()
                intent.putExtra("LOCATION_SELECTOR_CHOSEN_NAME", fragment.destinationName)
                intent.putExtra("LOCATION_SELECTOR_CHOSEN_LOCATION", fragment.selectedLocation)
                // Both safe calls are skipped when the fragment has no activity, so in that case
                // no result is set and nothing finishes.
                fragment.activity?.setResult(Activity.RESULT_OK, intent)
                fragment.activity?.finish()
            }
        }
    }
}
