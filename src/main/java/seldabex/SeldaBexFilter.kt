/*
 * Filters SeldaBex entries by straight-line distance from a location and compares a location with
 * a SeldaBex position along a route line. Every distance uses Turf in meters, and each result is
 * written to the speedCamera2 log.
 */
package seldabex

import ui.toPoint
import ui.LocationMapper
import app.geo.FeatureUtils
import app.camera.timesignature.SeldaBex
import android.location.Location
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import app.logging.AppLogger

internal object SeldaBexFilter {
    fun filterCamerasWithinRange(speedCameras: Collection<SeldaBex>, location: Location): ArrayList<SeldaBex> {
        val filteredList = speedCameras.filter {
            // Distance must be strictly under 1000, so an entry at exactly 1000 m is dropped.
            TurfMeasurement.distance(location.toPoint(), LocationMapper.toPoint(it.location), TurfConstants.UNIT_METERS) < 1000
        }

        // Distances are measured again for each kept entry, only for the log text, and truncated
        // to whole meters.
        val survivingCameras = filteredList.map {
            "camera ${it.id} (${it.location.latitude},${it.location.longitude}) -> ${TurfMeasurement.distance(location.toPoint(), LocationMapper.toPoint(it.location), TurfConstants.UNIT_METERS).toInt()}"
        }

        AppLogger.log(false, "speedCamera2", "speedCameraLog2" ,
                "clear all >1000 # drop from ${speedCameras.size} to ${filteredList.size} for current location: (${location.latitude},${location.longitude}) ")
        AppLogger.log(false, "speedCamera2", "speedCameraLog2" , "surviving cams are " + survivingCameras)

        // Returns a new ArrayList; an empty input gives an empty list.
        return arrayListOf(*filteredList.toTypedArray())
    }

    fun hasPassedCamera(
            currentLocation: Location,
            seldaBex: SeldaBex,
            routePoints: List<Point>
    ): Boolean {

        // Both values come from the same LineString built from routePoints, so they can only be
        // compared for that one route.
        val currentToEnd = FeatureUtils.distanceAlongLine(currentLocation, LineString.fromLngLats(routePoints))
        val cameraToEnd = FeatureUtils.distanceAlongLine(seldaBex.location.asLocation(), LineString.fromLngLats(routePoints))

        // True only when the current value is strictly smaller, e.g. 300 - 450 = -150 gives true;
        // equal values give false.
        val weAlreadyPassedSeldaBex = currentToEnd - cameraToEnd < 0

        AppLogger.log(false, "speedCamera2", "speedCameraLog2" , "weAlreadyPassedSeldaBex(${seldaBex.id}) ?$weAlreadyPassedSeldaBex (currentToEnd $currentToEnd - cameraToEnd $cameraToEnd)")

        return weAlreadyPassedSeldaBex
    }

}
