package numbers

import androidx.compose.ui.graphics.Color

/**
 * Alpha of colours packed in a Long (a Compose Color's value).
 */
object NumberUtils {
    /** The colour's alpha, 0..1. */
    fun fractionOf(packed: Long): Float = Color(packed.toULong()).alpha

    /** The same colour with the given alpha, packed again. */
    fun withFraction(fraction: Float, packed: Long): Long =
        Color(packed.toULong()).copy(alpha = fraction).value.toLong()
}
