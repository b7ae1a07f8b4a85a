package app.featured

import androidx.fragment.app.Fragment
import app.personalization.Attraction
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity

/** A tapped attraction of the featured strip opens its details, marked as coming from there. */
class AttractionSelectHandler(private val kind: Int, private val fragment: Fragment) : (Attraction) -> Unit {
    override fun invoke(attraction: Attraction) {
        fragment.startActivity(
            PersonalizationAttractionDetailsActivity.IntentLauncher.createIntent(
                fragment.requireContext(), attraction.surId, AttractionDetailsOriginatorEnum.FEATURED_HORIZONTAL
            )
        )
    }
}
