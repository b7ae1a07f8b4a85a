package app.listeners

import app.personalization.Attraction
import app.tabs.AttractionAdapter
import com.zendanex.itraffic.personalization.ui.activities.AttractionsListingActivity

/**
 * Puts freshly loaded attractions into the listing's adapter, or builds the list if there is none.
 */
class RefreshCallback(private val activity: AttractionsListingActivity) : (List<Attraction>) -> Unit {
    override fun invoke(attractions: List<Attraction>) {
        val adapter = activity.binding.listView.adapter as AttractionAdapter?
        if (adapter == null) {
            DataLoadedCallback(activity)(attractions)
        } else {
            adapter.attractions = attractions
            adapter.notifyDataSetChanged()
        }
    }
}
