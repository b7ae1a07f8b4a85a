package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import app.personalization.Attraction
import app.tabs.AttractionListAdapter
import com.zendanex.itraffic.personalization.ui.activities.AttractionsListingActivity

/**
 * Shows the loaded attractions in the listing; a tap opens the attraction's details.
 */
class DataLoadedCallback(private val activity: AttractionsListingActivity) : (List<Attraction>) -> Unit {
    override fun invoke(attractions: List<Attraction>) {
        val listView = activity.binding.listView
        listView.layoutManager = LinearLayoutManager(activity)
        listView.adapter = AttractionListAdapter(attractions) { activity.openAttractionDetails(it) }
    }
}
