package app.dralelia.card

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The special POI's details while they load: loading turns true once the summary request has
 * answered (with or without a card), result holds the last card built.
 */
class DraleLiaCardState {
    val loading = LoadingFlag()
    val result = MutableLiveData<DraleLiaCard>()
}

/**
 * A boolean state flow set in the two-value form its writers use: with no expected value the flag
 * is set outright, else only while it still holds the expected value.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class LoadingFlag(private val flow: MutableStateFlow<Boolean> = MutableStateFlow(false)) : StateFlow<Boolean> by flow {
    fun set(expected: Boolean?, value: Boolean) {
        if (expected == null) flow.value = value else flow.compareAndSet(expected, value)
    }
}
