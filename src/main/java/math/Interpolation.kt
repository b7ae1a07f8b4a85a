package math

/**
 * Linear interpolation helpers.
 */
object Interpolation {
    /**
     * Moves from [start] toward [end] by [fraction] of the way, measured from [origin]:
     * (end - start) * fraction + origin.
     */
    @JvmStatic
    fun interpolate(end: Float, start: Float, fraction: Float, origin: Float): Float =
        (end - start) * fraction + origin
}
