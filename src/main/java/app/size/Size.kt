/*
 * Pairs a width and a height Dimension; ZERO sets both to Dimension.Original.
 */
package app.size

data class Size(
    val width: Dimension,
    val height: Dimension
) {
    companion object {
        val ZERO = Size(Dimension.Original, Dimension.Original)
    }
}
