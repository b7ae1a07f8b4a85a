package listeners

import android.view.View
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.personalization.ui.activities.calendarInfo

/** The details screen's calendar button: offers to add the attraction's calendar entry. */
class CalendarClickListener(
    private val kind: Int,
    private val activity: PersonalizationAttractionDetailsActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.attraction.calendarInfo?.let { activity.calendarButtonHelper.showAddToCalendarDialog(it) }
    }
}
