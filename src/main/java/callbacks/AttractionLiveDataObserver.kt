package callbacks

import androidx.lifecycle.Observer
import app.personalization.Attraction
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.msgcommons.viewmodel.Resource

/**
 * Hands each state of the attraction the details screen loads to that screen.
 */
class AttractionLiveDataObserver(
    private val activity: PersonalizationAttractionDetailsActivity
) : Observer<Resource<Attraction>> {
    override fun onChanged(value: Resource<Attraction>) {
        activity.onAttractionResource(value)
    }
}
