/*
 * Value holder for what the lane display shows at one location, compared by value on all five
 * fields.
 */
package app.lanes.ui

class LanesDisplayUpdate(
    val lanesImages: List<String>,
    val instruction: String?,
    val exit: String?,
    val shouldShowTbtInstruction: Boolean,
    val distanceMeter: Int
) {
    override fun toString(): String {
        return "LanesDisplayUpdate(lanesImages=$lanesImages, instruction=$instruction, exit=$exit, shouldShowTbtInstruction=$shouldShowTbtInstruction, distanceMeter=$distanceMeter)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanesDisplayUpdate) return false

        if (lanesImages != other.lanesImages) return false
        if (instruction != other.instruction) return false
        if (exit != other.exit) return false
        if (shouldShowTbtInstruction != other.shouldShowTbtInstruction) return false
        if (distanceMeter != other.distanceMeter) return false

        return true
    }

    /**
     * Combines the fields in declaration order with factor 31, nulls hashing to 0 and the flag to
     * 1 or 0; an empty list, two nulls, false and 0 give 1, 31, 961, 29791, then 923521.
     */
    override fun hashCode(): Int {
        var result = lanesImages.hashCode()
        result = 31 * result + (instruction?.hashCode() ?: 0)
        result = 31 * result + (exit?.hashCode() ?: 0)
        result = 31 * result + (if (shouldShowTbtInstruction) 1 else 0)
        result = 31 * result + distanceMeter.hashCode()
        return result
    }
}
