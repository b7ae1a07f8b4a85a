package poidetails

import androidx.lifecycle.LiveData
import app.dralelia.card.DraleLiaCard
import app.dralelia.card.DraleLiaCardState
import app.views.SectionData
import destination.model.DestinationCardInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * The bottom menu's special-POI details section: the card as it loads, and what a tap on one of
 * its destination cards does.
 */
class PoiDetailsViewModel(
    cardState: DraleLiaCardState,
    private val onElementTap: (DestinationCardInfo) -> Unit,
) : SectionData {
    val state: LiveData<DraleLiaCard> = cardState.result
    val isLoaded: StateFlow<Boolean> = cardState.loading

    fun onElementClick(element: DestinationCardInfo) {
        onElementTap(element)
    }
}
