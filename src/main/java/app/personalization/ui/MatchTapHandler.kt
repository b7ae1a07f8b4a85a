package app.personalization.ui

import androidx.fragment.app.Fragment
import app.personalization.Match
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity

/**
 * Opens the details of the attraction a tapped match is played at. Kind 1 is a match from the
 * user's tickets, any other kind a match from a followed team. A match without an attraction
 * opens nothing.
 */
class MatchTapHandler(private val kind: Int, private val fragment: Fragment) : (Match) -> Unit {
    override fun invoke(match: Match) {
        val attractionId = match.attractionId ?: return
        val originator = if (kind == 1) AttractionDetailsOriginatorEnum.MATCH_TICKET else AttractionDetailsOriginatorEnum.MATCH_TEAM
        fragment.startActivity(
            PersonalizationAttractionDetailsActivity.IntentLauncher.createIntent(
                fragment.requireContext(), attractionId, originator
            )
        )
    }
}
