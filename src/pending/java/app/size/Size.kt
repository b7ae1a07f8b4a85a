package app.size

data class Size(
    val width: ForceLaneInfoOffScreenEvent,
    val height: ForceLaneInfoOffScreenEvent
) {
    companion object {
        /**
         * ZERO holds Original in both dimensions rather than a Pixels count.
         */
        val ZERO = Size(ForceLaneInfoOffScreenEvent.Original, ForceLaneInfoOffScreenEvent.Original)
    }
}
