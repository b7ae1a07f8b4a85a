package app.compose.interaction

import androidx.compose.runtime.MutableState

/**
 * Collects [HoverEnter] and [WrappedReceiveEvent] interactions from [source] and keeps
 * [isHoveredState] set to whether any hover is still active.
 */
internal suspend fun HoverStateCollector(
    source: EventChannel,
    isHoveredState: MutableState<Boolean>
) {
    // Removing a hover that was never added changes nothing.
    val hovers = mutableListOf<HoverEnter>()
    source.channel.collect {
        when (it) {
            is HoverEnter -> hovers.add(it)
            is WrappedReceiveEvent -> hovers.remove(it.wrappedValue)
        }
        // Reassigned after every event, including event types this function ignores.
        isHoveredState.value = hovers.isNotEmpty()
    }
}
