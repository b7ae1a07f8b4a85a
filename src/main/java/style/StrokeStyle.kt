/*
 * Describes a stroke by width, miter limit and integer cap and join codes, with field-by-field
 * equality, a matching hashCode and a readable toString.
 */
package style


// cap: 0 Butt, 1 Round, 2 Square; join: 0 Miter, 1 Round, 2 Bevel
class StrokeStyle(
    val strokeWidth: Float,
    val miter: Float = 4.0f,
    val cap: Int = 0,
    val join: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false
        return strokeWidth == other.strokeWidth && miter == other.miter &&
                cap == other.cap && join == other.join
    }

    /**
     * Worked example with cap 0 and join 0: the steps give 31w+m, then 961w+31m, then 29791w+961m,
     * and the return gives 923521w+29791m, where w and m are the float hashes and Int arithmetic
     * wraps on overflow.
     */
    override fun hashCode(): Int {
        var result = strokeWidth.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        return 31 * result
    }

    /**
     * Codes outside 0 to 2 print as Unknown, so cap 5 gives cap=Unknown; pathEffect is always
     * printed as null.
     */
    override fun toString(): String {
        return "Stroke(width=$strokeWidth, miter=$miter, " +
                "cap=${(
                    when (cap) {
                        0 -> "Butt"
                        1 -> "Round"
                        2 -> "Square"
                        else -> "Unknown"
                    }
                )}, " +
                "join=${
                    (
                        when (join) {
                            0 -> "Miter"
                            1 -> "Round"
                            2 -> "Bevel"
                            else -> "Unknown"
                        }
                    )
                }, pathEffect=null)"
    }
}
