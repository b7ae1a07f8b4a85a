package app.navigation.preview

/**
 * Stroke widths, in dp, of the navigation line's casing (drawn under the 2.1 dp line) and of the
 * on-route turn arrow's casing and inner line.
 */
object LineDimens {
    const val WIDTH_DP = 4.2f
    const val CASING_WIDTH = 9f
    const val LINE_WIDTH = 6f
}
