package poidetails

import androidx.lifecycle.LiveData
import app.dralelia.card.DraleLiaCard
import app.dralelia.card.DraleLiaCardState
import app.views.SectionData
import destination.model.DestinationCardInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * The bottom menu's special-POI details section: the card as it loads, whether loading has
 * finished, and what a tap on one of its destination cards does.
 */
open class PoiDetailsViewModel(
    val state: LiveData<DraleLiaCard>,
    val isLoaded: StateFlow<Boolean>,
    private val onElementTap: (DestinationCardInfo) -> Unit,
) : SectionData {

    /** Follows a card while the special POI's summary loads. */
    constructor(cardState: DraleLiaCardState, onElementTap: (DestinationCardInfo) -> Unit) :
        this(cardState.result, cardState.loading, onElementTap)

    fun onElementClick(element: DestinationCardInfo) {
        onElementTap(element)
    }
}
