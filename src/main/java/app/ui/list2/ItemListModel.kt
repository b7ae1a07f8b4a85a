package app.ui.list2

import androidx.lifecycle.ViewModel
import destination.model.DestinationCardInfo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The places listed under a selected place's menu. The menu that owns the model fills uiState and
 * sets onSelected; the list calls onDestinationClick for a tapped card.
 */
class ItemListModel : ViewModel() {

    /** What the list shows; null (or no items) shows nothing. */
    class State(val items: List<DestinationCardInfo>)

    val uiState = MutableStateFlow<State?>(null)

    /** What a tapped card leads to; nothing happens while it is unset. */
    var onSelected: ((DestinationCardInfo) -> Unit)? = null

    fun onDestinationClick(destination: DestinationCardInfo) {
        onSelected?.invoke(destination)
    }
}
