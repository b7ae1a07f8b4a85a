package app.compose.interaction

import androidx.compose.runtime.MutableState

/**
 * Collects [DelayMillis], [WrappedCancelEvent] and [WrappedDelayEvent] interactions from [source]
 * and keeps [isPressedState] set to whether any press is still active.
 */
internal suspend fun PressStateCollector(
    source: EventChannel,
    isPressedState: MutableState<Boolean>
) {
    // A press ends on either a cancel event or a delay event, each of which wraps the original
    // press.
    val pressInteractions = mutableListOf<DelayMillis>()
    source.channel.collect {
        when (it) {
            is DelayMillis -> pressInteractions.add(it)
            is WrappedCancelEvent -> pressInteractions.remove(it.wrapped)
            is WrappedDelayEvent -> pressInteractions.remove(it.wrapped)
        }
        // Reassigned after every event, including event types this function ignores.
        isPressedState.value = pressInteractions.isNotEmpty()
    }
}
