package app.compose.interaction

import androidx.compose.runtime.MutableState

/**
 * Collects [Focus] and [Unfocus] interactions from [source] and keeps [isFocusedState] set to
 * whether any focus is still active.
 */
internal suspend fun FocusStateCollector(
    source: EventChannel,
    isFocusedState: MutableState<Boolean>
) {
    // Removing a focus that was never added changes nothing.
    val focusInteractions = mutableListOf<Focus>()
    source.channel.collect {
        when (it) {
            is Focus -> focusInteractions.add(it)
            is Unfocus -> focusInteractions.remove(it.focus)
        }
        // Reassigned after every event, including event types this function ignores.
        isFocusedState.value = focusInteractions.isNotEmpty()
    }
}
