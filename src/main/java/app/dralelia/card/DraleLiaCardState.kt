package app.dralelia.card

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The special POI's details while they load: loading turns true once the summary request has
 * answered (with or without a card), result holds the last card built.
 */
class DraleLiaCardState {
    val loading = MutableStateFlow(false)
    val result = MutableLiveData<DraleLiaCard>()
}
