/*
 * Compares the JSON of Mapbox interpolate expressions built from the app's builders against
 * expected strings. ThickLineZoomInterpolation goes exponentially with base 1.5 from 2 at zoom 10
 * to 4 at zoom 18; an interpolated icon scale uses its base and numeric stops only; a step icon
 * scale gives linear stops of literal offset pairs.
 */
package app.map.style

import app.map.model.MapIconScale
import app.map.model.TimestampedValue
import com.mapbox.maps.extension.style.expressions.generated.Expression
import org.junit.Assert.assertEquals
import org.junit.Test

class ZoomInterpolationTest {
    @Test
    fun thickLinesGrowExponentiallyFromZoom10To18() {
        assertEquals(
            """["interpolate",["exponential",1.5],["zoom"],10,2.0,18,4.0]""",
            Expression.interpolate(ThickLineZoomInterpolation).toJson()
        )
    }

    @Test
    fun interpolatedIconScaleUsesItsBaseAndSkipsStopsThatAreNotNumbers() {
        // Stop 12 holds the string big and is left out; the Int 2 at zoom 18 comes out as 2.0.
        val scale = MapIconScale.InterpolatedIconScale(
            listOf(TimestampedValue(8, 0.85), TimestampedValue(12, "big"), TimestampedValue(18, 2)),
            1.5
        )
        assertEquals(
            """["interpolate",["exponential",1.5],["zoom"],8,0.85,18,2.0]""",
            Expression.interpolate(InterpolateBuilderLambda(scale)).toJson()
        )
    }

    @Test
    fun stepScaleInterpolatesLinearlyBetweenOffsetPairs() {
        val scale = MapIconScale.StepIconScale(
            listOf(TimestampedValue(6, arrayOf<Any>(0f, 1.8)), TimestampedValue(18, arrayOf<Any>(0f, 6)))
        )
        // Each two-element array becomes a literal with doubles, so 0f and 6 are written 0.0 and
        // 6.0.
        assertEquals(
            """["interpolate",["linear"],["zoom"],6,["literal",[0.0,1.8]],18,["literal",[0.0,6.0]]]""",
            Expression.interpolate(InterpolateBuilderLambda(scale)).toJson()
        )
    }
}
