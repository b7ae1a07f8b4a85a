package app.clicks

import android.view.View
import androidx.navigation.fragment.findNavController
import com.zendanex.itraffic.modules.twentyfouroverseven.fragments.TwentyFourMapFragment
import com.zendanex.itraffic.ui.activities.events.EventAddEditLinkSubActivity

/**
 * Kind 0: the event link screen is left without saving. Any other kind: the 24/7 map goes back
 * to the place list it was opened from.
 */
class MultiActionClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (owner as EventAddEditLinkSubActivity).onBackPressed()
            else -> (owner as TwentyFourMapFragment).findNavController().navigateUp()
        }
    }
}
