/*
 * Converts between Android Location, LatLng, GeoPoint and Mapbox Point, both as Location extension
 * functions and as static methods on LocationMapper for callers that use the object. Several
 * members are aliases that delegate to another. Latitude and longitude values pass through
 * unchanged except in format.
 */
package ui

import android.location.Location
import com.mapbox.geojson.Point
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.LatLng

fun Location.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

fun Location.toGeoPoint(): GeoPoint = GeoPoint(latitude, longitude)

/**
 * Mapbox points take longitude first, so the arguments are swapped relative to LatLng.
 */
fun Location.toPoint(): Point = Point.fromLngLat(longitude, latitude)

/** The same conversions for callers that name the mapper. */
object LocationMapper {

    @JvmStatic
    fun toLatLng(location: Location): LatLng = location.toLatLng()

    @JvmStatic
    fun fromLocation(location: Location): LatLng = location.toLatLng()

    @JvmStatic
    fun fromPoint(point: Point): LatLng = LatLng(point.latitude(), point.longitude())

    @JvmStatic
    fun toGeoPoint(location: Location): GeoPoint = location.toGeoPoint()

    @JvmStatic
    fun toPoint(location: Location): Point = location.toPoint()

    @JvmStatic
    fun toPoint(geoPoint: GeoPoint): Point = Point.fromLngLat(geoPoint.longitude, geoPoint.latitude)

    @JvmStatic
    fun toMapboxPoint(latLng: LatLng): Point = Point.fromLngLat(latLng.longitude, latLng.latitude)

    @JvmStatic
    fun mapPoint(latLng: LatLng): Point = toMapboxPoint(latLng)

    /** Rounds to 5 decimals, as GeoPoint.formate does. */
    @JvmStatic
    fun format(value: Double): String = (Math.round(value * GeoPoint.NEEDED_GPS_PRECISION_FOR_FORMATTING) / GeoPoint.NEEDED_GPS_PRECISION_FOR_FORMATTING).toString()

    @JvmStatic
    fun formatCoordinate(value: Double): String = format(value)
}
