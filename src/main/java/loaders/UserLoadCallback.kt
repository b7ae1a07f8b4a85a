package loaders

import app.personalization.PersonalizationUserAttributes
import app.personalization.search.PreviewState
import com.zendanex.itraffic.personalization.data.TransportationMode

/**
 * Copies the stored user attributes into the wizard state, then runs onLoaded. With no stored
 * attributes the state keeps its defaults.
 */
class UserLoadCallback(
    private val state: PreviewState,
    private val onLoaded: () -> Unit,
    private val kind: Int
) : (PersonalizationUserAttributes?) -> Unit {
    override fun invoke(user: PersonalizationUserAttributes?) {
        if (user != null) {
            state.name = user.name
            state.hasContent = user.hasTickets ?: false
            state.selectedMatchIds.clear()
            state.selectedMatchIds.addAll(user.matchesIds)
            state.teams.clear()
            state.teams.addAll(user.teamsIds)
            state.selectedInterestIds.clear()
            state.selectedInterestIds.addAll(user.interestsIds)
            state.transportationMode = TransportationMode.values().firstOrNull { it.name == user.preferredTransportationMode }
        }
        onLoaded()
    }
}
