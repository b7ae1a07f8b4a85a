package app.map.model

import java.io.Serializable

/**
 * How a symbol layer scales its icons (or offsets its text) with zoom: each stop pairs a zoom level
 * (the timestamp) with a number or an array of numbers.
 */
sealed class MapIconScale(val stops: List<TimestampedValue>) : Serializable {
    /** Exponential interpolation between the stops with the given base. */
    class InterpolatedIconScale(stops: List<TimestampedValue>, val base: Double) : MapIconScale(stops)

    /** Linear interpolation between the stops. */
    class StepIconScale(stops: List<TimestampedValue>) : MapIconScale(stops)
}
