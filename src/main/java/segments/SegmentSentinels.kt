package segments

/** Marker values stored in place of a segment. */
object SegmentSentinels {
    /** Stands where no segment is held (the list is closed). */
    @JvmField
    val NONE = Any()
}
