package ellipsis

/**
 * Holds the current ellipsis state of the expandable text.
 */
object EllipsisStateHolder {
    @JvmField
    var state: EllipsisState = EllipsisState.COLLAPSED
}
