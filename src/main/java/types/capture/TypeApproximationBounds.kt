/*
 * Holds a lower and an upper bound of any type. Two instances are equal when both bounds are
 * equal.
 */
package types.capture

class TypeApproximationBounds<T : Any?>(
    @JvmField val lower: T,
    @JvmField val upper: T
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeApproximationBounds<*>) return false
        if (lower != other.lower) return false
        if (upper != other.upper) return false
        return true
    }

    override fun hashCode(): Int {
        // A null bound hashes as 0, and the two hashes are combined with the factor 31, so equal
        // pairs always get equal hashes.
        var result = lower?.hashCode() ?: 0
        result = 31 * result + (upper?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ')'
    }
}
