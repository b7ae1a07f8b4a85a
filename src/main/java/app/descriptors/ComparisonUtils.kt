package app.descriptors

/**
 * Null-first comparison of comparable values, and the flag that tells whether the navigation
 * screen is showing (set by the navigation activity, read when the main screen is destroyed).
 */
object ComparisonUtils {
    @JvmField
    var isNavigationScreenVisible: Boolean = false

    /** Compares a and b as Comparable; null sorts first. */
    @JvmStatic
    fun compare(a: Comparable<*>?, b: Comparable<*>?): Int = compareValues(a, b)

    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
