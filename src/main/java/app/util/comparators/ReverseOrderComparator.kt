/*
 * Compares comparables with the arguments swapped; reversed returns the NaturalOrderComparator
 * singleton.
 */
package app.util.comparators

object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }
    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrderComparator
    }
}
