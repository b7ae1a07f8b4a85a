package app.size

/**
 * One side of a [Size]: a pixel count, or the image's original extent.
 */
sealed class Dimension {
    data class Pixels(val px: Int) : Dimension() {
        init {
            require(px > 0) { "px must be > 0." }
        }
    }

    object Original : Dimension()
}
