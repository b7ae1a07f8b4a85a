/*
 * A function object given to the personalization search results. Invoking it with a tapped
 * attraction starts the details activity, passing the attraction's surId with SEARCH as the
 * originator.
 */
package selection

import app.personalization.Attraction
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationSearchActivity

/**
 * Opens the details of an attraction tapped in the personalization search results.
 */
class SearchItemClickListener(private val kind: Int, private val activity: PersonalizationSearchActivity) : (Attraction) -> Unit {
    override fun invoke(attraction: Attraction) {
        // The search activity acts as both the intent's context and its launcher.
        activity.startActivity(
            PersonalizationAttractionDetailsActivity.IntentLauncher.createIntent(
                activity, attraction.surId, AttractionDetailsOriginatorEnum.SEARCH
            )
        )
    }
}
