/*
 * Converts between sRGB and linear channel values, blends two ARGB colors, and finds key positions
 * in a SortedKeyTable. blendColors unpacks each channel and converts red, green and blue to linear
 * light with srgbToLinear. It interpolates them with Interpolation and converts them back with
 * linearToSrgb. Alpha is interpolated without conversion.
 */
package color

import keytable.SortedKeyTable
import math.Interpolation
import java.util.Arrays

class ColorHelper(
    @JvmField val type: Int
) {


    companion object {
        @JvmStatic
        fun srgbToLinear(f: Float): Float {
            // Values up to 0.04045 use the linear segment; larger values use the 2.4 power curve.
            // For example, 0.5 gives ((0.555 / 1.055) ^ 2.4), which is about 0.214.
            return if (f <= 0.04045f) {
                f / 12.92f
            } else {
                Math.pow(((f + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }
        }

        @JvmStatic
        fun linearToSrgb(f: Float): Float {
            // This is the inverse of srgbToLinear: the exponent is 1/2.4, then the result is
            // scaled by 1.055 and offset by 0.055.
            return if (f <= 0.0031308f) {
                f * 12.92f
            } else {
                val pow = Math.pow(f.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776
                pow.toFloat()
            }
        }

        @JvmStatic
        fun blendColors(startColor: Int, f: Float, endColor: Int): Int {
            // These early returns mean the channel math below only runs for fractions strictly
            // between 0 and 1.
            if (startColor == endColor) {
                return startColor
            }
            if (f <= 0.0f) {
                return startColor
            }
            if (f >= 1.0f) {
                return endColor
            }
            // Alpha stays in 0..1 without gamma conversion, while the color channels are converted
            // to linear light before blending.
            val toFloat = ((startColor shr 24) and 0xFF) / 255.0f
            val startRed = srgbToLinear(((startColor shr 16) and 0xFF) / 255.0f)
            val startGreen = srgbToLinear(((startColor shr 8) and 0xFF) / 255.0f)
            val startBlue = srgbToLinear((startColor and 0xFF) / 255.0f)
            val endRed = srgbToLinear(((endColor shr 16) and 0xFF) / 255.0f)
            val endGreen = srgbToLinear(((endColor shr 8) and 0xFF) / 255.0f)
            val endBlue = srgbToLinear((endColor and 0xFF) / 255.0f)
            val a = Interpolation.interpolate(((endColor shr 24) and 0xFF) / 255.0f, toFloat, f, toFloat)
            val blendedRed = Interpolation.interpolate(endRed, startRed, f, startRed)
            val blendedGreen = Interpolation.interpolate(endGreen, startGreen, f, startGreen)
            val blendedBlue = Interpolation.interpolate(endBlue, startBlue, f, startBlue)
            // Blended channels go back to sRGB and are scaled to 0..255, then each one is rounded
            // when it is packed.
            val outRed = linearToSrgb(blendedRed) * 255.0f
            val outGreen = linearToSrgb(blendedGreen) * 255.0f
            val outBlue = linearToSrgb(blendedBlue) * 255.0f
            // The channels are packed as ARGB, with alpha in the top byte.
            return (Math.round(a * 255.0f) shl 24) or (Math.round(outRed) shl 16) or (Math.round(
                outGreen
            ) shl 8) or Math.round(outBlue)
        }

        @JvmStatic
        fun findKeyIndex(
            sortedKeyTable: SortedKeyTable,
            i: Int,
        ): Int {
            // Binary search for i + 1; a miss yields the insertion point.
            val findKeyIndex = Arrays.binarySearch(sortedKeyTable.keys, 0, sortedKeyTable.entries.size, i + 1)
            // For keys [2, 5, 9] and i = 4, the search finds 5 at index 1. For i = 5, the search
            // for 6 misses and returns -3, and inv() turns that into the insertion point 2.
            return if (findKeyIndex < 0) findKeyIndex.inv() else findKeyIndex
        }
    }
}
