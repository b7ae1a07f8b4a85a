/*
 * Launches the attraction details screen for one search result, passing the result position and
 * the SEARCH originator to the activity's intent factory.
 */
package app.listeners

import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationSearchActivity

/**
 * Runnable that opens the attraction details activity from search
 */
class SearchResultClickRunnable(
        private val activity: PersonalizationSearchActivity,
        private val position: Int
) : Runnable {

    /**
     * Position is fixed when the runnable is built, so running it later, for example after a post,
     * still opens the item chosen at that time.
     */
    override fun run() {
        activity.startActivity(PersonalizationAttractionDetailsActivity.IntentLauncher.createIntent(
            activity,
            position,
            AttractionDetailsOriginatorEnum.SEARCH))
    }

}
