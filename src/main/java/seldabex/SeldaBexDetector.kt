/*
 * Runs one pass of speed camera detection against the shared state in SeldaBexManager, choosing
 * one of two strategies by SeldaBexManager.cameraSnapped. The navigation path either re-checks the
 * camera already held in lastSnappedCamera and refreshes its distance along the route, or searches
 * cameras near the route by recent notification, shared mls ids, passed state, bearing and route
 * distance, keeping the one with the smallest summed distance. That result feeds a small state
 * machine that snaps a camera and plays its sound, or releases it, records its spoken time, posts
 * a cleared event and pauses detection for 4000 ms. The outside-navigation path builds circular
 * detection zones ahead of the user from speed and bearing and acts on the first qualifying camera
 * inside one. Both paths read their limits from ConfigRepository with hard-coded fallbacks.
 */
package seldabex

import org.greenrobot.eventbus.EventBus
import app.util.AppUtils.Companion.isCollectionNotEmpty
import app.config2.ConfigRepository
import app.map.model2.SeldaBexDetectionUpdateEvent
import app.geofence.Geofence.GeoUtils
import com.mapbox.turf.TurfMisc
import app.logging.AppLogger
import ui.LocationMapper
import app.util2.MapUtils
import app.geo.FeatureUtils
import app.util.ParcelUtils
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import java.util.TreeMap

/**
 * Holds no fields of its own; every input and every effect of a pass goes through SeldaBexManager,
 * so each pass sees whatever earlier passes left there.
 */
internal class SeldaBexDetector : Runnable {

    /**
     * Nothing happens while detectionPaused is set, which the navigation path does after releasing
     * a camera; otherwise cameraSnapped picks the navigation or the outside-navigation strategy.
     */
    override fun run() {

        if (SeldaBexManager.detectionPaused) {
            return
        }

        if (SeldaBexManager.cameraSnapped) {
            detectSpeedCamerasInNavigation()
        } else {
            detectSpeedCamerasOutsideNavigation()
        }
    }

    //region #detect seldabex in navigation

    private fun detectSpeedCamerasInNavigation() {

        AppLogger.log(
            false,
            "speedCamera2",
            "speedCameraLog2",
            " detectSpeedCamerasInNavigation() start"
        )

        // Without an adjusted location the pass ends here, before any event is posted or any state
        // is changed.
        val currentLocation = SeldaBexManager.adjustedLocation ?: return

        // Reads the shared inputs once into locals, so the rest of the pass keeps the same
        // references even if the manager's fields are reassigned meanwhile.
        val mainSpeedCameras = SeldaBexManager.speedCamerasNearRoute
        val recentlySpokenCameras = SeldaBexManager.getRecentlySpokenCameras()
        val mls = SeldaBexManager.mlsList
        val routePoints = SeldaBexManager.routePoints
        val currentSeldaBexWithDistance = SeldaBexManager.lastSnappedCamera

        AppLogger.log(
            false,
            "speedCamera2",
            "speedCameraLog2",
            "getNearestSeldaBexInNavigation started with currentlySelectedSeldaBex = $currentSeldaBexWithDistance & notifiedSpeedCameras=$recentlySpokenCameras"
        )

        // The let block yields the camera to report, or null; each return@let null ends only the
        // block, so the state machine below still runs with a null result and may release a
        // snapped camera.
        val seldaBexWithDistance: SeldaBexWithDistance? = routePoints.let { routePoints ->

            if (mls == null) {
                AppLogger.log(
                    false,
                    "speedCamera2",
                    "speedCameraLog2",
                    "getNearestSeldaBexInNavigation return fast because mls is null"
                )
                return@let null
            }

            // Route points are converted to Mapbox Points once and reused for hasPassedCamera,
            // lineSlice and the bearing lookup.
            val routePointsList = routePoints?.map { LocationMapper.toPoint(it) }

            // check if route points is null or empty -> return fast
            if (routePointsList.isNullOrEmpty()) {

                AppLogger.log(
                    false,
                    "speedCamera2",
                    "speedCameraLog2",
                    "getNearestSeldaBexInNavigation return fast because routes points are null of empty "
                )

                return@let null
            }

            // When a camera is already snapped the search is skipped entirely; the block only
            // checks that this camera is still valid and refreshes its distance, so a nearer
            // camera cannot replace it until it is released.
            if (currentSeldaBexWithDistance != null) {

                val currentNotifyingSeldaBex = currentSeldaBexWithDistance.seldaBex

                // check if currently notifying speed camera is still valid
                // 1. if it still behind current location -> reset
                // 2. if it still beyond 1KM away (air line ) -> reset
                val distance =
                    MapUtils.distanceBetween(
                        LocationMapper.toPoint(currentLocation),
                        LocationMapper.toPoint(
                            currentNotifyingSeldaBex.location
                        ),
                        "meters"
                    )

                // notifying speed camera is still too far away -> reset it
                if (distance > 1000.0) {

                    AppLogger.log(
                        false,
                        "speedCamera2",
                        "speedCameraLog2",
                        "currently notifying speed camera is no longer valid because it is far away"
                    )
                    AppLogger.log(
                        false,
                        "speedCamera2",
                        "speedCameraLog2",
                        "getNearestSeldaBexInNavigation will return null because currently selected speed camera(${currentNotifyingSeldaBex.id}) is not valid"
                    )

                    return@let null
                }

                // validSeldaBex holds the hasPassedCamera result, so true here means the camera is
                // behind the user and is released.
                val validSeldaBex = SeldaBexFilter.hasPassedCamera(
                    currentLocation,
                    currentNotifyingSeldaBex, routePointsList
                )

                if (validSeldaBex) {
                    AppLogger.log(
                        false,
                        "speedCamera2",
                        "speedCameraLog2",
                        "currently notifying speed camera is no longer valid because we already passed it"
                    )
                    AppLogger.log(
                        false,
                        "speedCamera2",
                        "speedCameraLog2",
                        "getNearestSeldaBexInNavigation will return null because currently selected speed camera(${currentNotifyingSeldaBex.id}) is not valid"
                    )
                    return@let null
                }

                AppLogger.log(
                    false,
                    "speedCamera2",
                    "speedCameraLog2",
                    "getNearestSeldaBexInNavigation will return same current camera(${currentNotifyingSeldaBex.id}) with updated distance"
                )

                // Turf lineSlice cuts the route between the points on it nearest to the user and
                // to the camera; the length of that piece, truncated to Int, is the distance along
                // the route.
                val slice = TurfMisc.lineSlice(
                    LocationMapper.toPoint(currentLocation),
                    LocationMapper.toPoint(currentNotifyingSeldaBex.location),
                    LineString.fromLngLats(routePointsList)
                )

                val actualDistanceToSeldaBex = MapUtils.lineLength(slice).toInt()
                // For the snapped camera its stored distanceMeters is not added, unlike the search
                // branch, so the event carries the plain along-route distance.
                val distanceToReachSeldaBexOnRoute = actualDistanceToSeldaBex

                return@let SeldaBexWithDistance(
                    currentNotifyingSeldaBex,
                    distanceToReachSeldaBexOnRoute
                )
            } else {

                // New cameras are only searched for while the location carries a speed; an already
                // snapped camera is still refreshed above without one.
                if (!currentLocation.hasSpeed()) {
                    AppLogger.log(
                        false,
                        "speedCamera2",
                        "speedCameraLog2",
                        "getNearestSeldaBexInNavigation return fast because current location has no speed"
                    )
                    return@let null
                }

                // Keyed by summed route distance so firstEntry gives the nearest candidate; two
                // cameras with the same key keep only the later one in loop order.
                val speedCamerasWithinDistance = TreeMap<Int, SeldaBexWithDistance>()

                // keep the cameras near the route whose id passed the range filter, in their original order
                val mainSpeedCamerasFilteredByBound = SeldaBexFilter
                    .filterCamerasWithinRange(
                        mainSpeedCameras.map { it.seldaBex },
                        currentLocation
                    )
                    .map { it.id }
                    .let { filteredCameraIds ->
                        mainSpeedCameras.filter { filteredCameraIds.contains(it.seldaBex.id) }
                    }


                // 1st: direction
                // 2nd : angle
                for (seldaBexWithDistance in mainSpeedCamerasFilteredByBound) {

                    val seldaBex = seldaBexWithDistance.seldaBex

                    // check recently notified
                    if (recentlySpokenCameras.contains(seldaBex.id)) {

                        AppLogger.log(
                            false,
                            "speedCamera2",
                            "speedCameraLog2",
                            "seldaBex(${seldaBex.id}) was filtered out because it was notified recently"
                        )

                        continue
                    }

                    // route like any mls of speed camera location -> into account
                    val spMls = seldaBex.mlsList
                    // Starts as true, so a camera with a null or empty mls list passes this
                    // filter; only a camera that lists ids must share one with the route.
                    var mlsMatchedRoute = true

                    if (isCollectionNotEmpty(spMls)) {

                        // check mls of speed camera with mls of route
                        if (spMls != null) {
                            // For example, route mls ids [4, 7] and camera mls [7, 9] intersect in
                            // [7], so the camera stays; with camera mls [9] the intersection is
                            // empty and it is skipped.
                            val routeAndSeldaBexMlsIds = mls.map { it.id }.intersect(spMls.toList())
                            mlsMatchedRoute = isCollectionNotEmpty(routeAndSeldaBexMlsIds)
                        }
                    }

                    // for state speed camera that does not match any route -> ignore it
                    if (!mlsMatchedRoute) {

                        AppLogger.log(
                            false,
                            "speedCamera2",
                            "speedCameraLog2",
                            "seldaBex(${seldaBex.id}) was filtered out because all its mls is not on route"
                        )
                        AppLogger.log(
                            false,
                            "speedCamera2",
                            "speedCameraLog2",
                            "mls:${mls.map { it.id }} | spMls:${spMls}"
                        )

                        continue
                    }

                    // 1st: check with "passed" condition -> if
                    if (SeldaBexFilter.hasPassedCamera(
                            currentLocation,
                            seldaBex, routePointsList
                        )
                    ) {
                        AppLogger.log(
                            false,
                            "speedCamera2",
                            "speedCameraLog2",
                            "seldaBex(${seldaBex.id}) was filtered out because it behind current location"
                        )
                        continue
                    }


                    val seldaBexLocation = seldaBex.location
                    val cameraAngles = seldaBex.angles
                    // Tolerance comes from the camera first, then the configured default, then 30
                    // degrees.
                    val cameraAngleTolerance =
                        seldaBex.angleTolerance
                            ?: ((ConfigRepository.instance.get() as ConfigEntity?)?.seldabexDefaultAngleTolerance
                                ?: 30).toDouble()

                    var isBearingChangedAngle = true

                    // check angle only when speed camera has angle
                    // maybe this check also make by speed camera giver
                    if (isCollectionNotEmpty(cameraAngles) && cameraAngles != null) {

                        // 2nd: for speed camera with angle -> consider bearing of route at the speed camera
                        val bearingFromRoute = FeatureUtils.routeBearingAt(
                            LocationMapper.toPoint(seldaBexLocation),
                            routePointsList,
                            0.0
                        )!!

                        // The route bearing is sampled at the camera's position on the route, not
                        // at the user; the camera is kept if any single one of its angles differs
                        // from it by less than the tolerance, e.g. with tolerance 30 one angle 12
                        // degrees off is enough even if the others point elsewhere.
                        isBearingChangedAngle =
                            cameraAngles.any {
                                GeoUtils.angleDifference(
                                    bearingFromRoute,
                                    it
                                ) < cameraAngleTolerance
                            }

                        if (!isBearingChangedAngle) {

                            // seldaBex has angle different than route
                            AppLogger.log(
                                false,
                                "speedCamera2",
                                "speedCameraLog2",
                                "seldaBex(${seldaBex.id}) was filtered out because it has angle different than route"
                            )

                            continue
                        }
                    }

                    // calculate distance

                    val slice = TurfMisc.lineSlice(
                        LocationMapper.toPoint(currentLocation),
                        LocationMapper.toPoint(seldaBexLocation),
                        LineString.fromLngLats(routePointsList)
                    )

                    val actualDistanceToSeldaBex = MapUtils.lineLength(slice).toInt()

                    // Candidate distance adds the camera's stored distanceMeters to the
                    // along-route slice length, e.g. 40 + 250 = 290.
                    val distanceToReachSeldaBexOnRoute =
                        seldaBexWithDistance.distanceMeters + actualDistanceToSeldaBex

                    // Compared with the configured maximum detection distance, default 600: 290 is
                    // accepted, while 100 + 550 = 650 is skipped.
                    if (distanceToReachSeldaBexOnRoute > ((ConfigRepository.instance.get() as ConfigEntity?)?.seldabexMaximumDetectionDistanceM
                            ?: 600)
                    ) {

                        AppLogger.log(
                            false,
                            "speedCamera2",
                            "speedCameraLog2",
                            "seldaBex(${seldaBex.id}) was rejected because distance is above limit distance=$distanceToReachSeldaBexOnRoute"
                        )

                        continue
                    } else {

                        // speed camera with direction keep changing, it has duplicate - we only keep the smallest distance
                        AppLogger.log(
                            false,
                            "speedCamera2",
                            "speedCameraLog2",
                            "adding seldaBex(${seldaBex.id}) to list of accepted cameras " +
                                    "actualDistanceToSeldaBex=$distanceToReachSeldaBexOnRoute " +
                                    "| distanceToReachSeldaBexOnRoute=$actualDistanceToSeldaBex"
                        )


                        // The summed distance becomes the key, but the stored value is the
                        // original record, so its distanceMeters is still available when the
                        // nearest entry is unpacked below.
                        speedCamerasWithinDistance[distanceToReachSeldaBexOnRoute] =
                            seldaBexWithDistance
                    }
                }

                // find the shortest distance
                if (speedCamerasWithinDistance.isEmpty()) {
                    return@let null
                } else {

                    // firstEntry holds the smallest key, i.e. the accepted camera with the
                    // shortest summed distance.
                    val seldaBexWithShortestDistance =
                        speedCamerasWithinDistance.firstEntry()
                    val actualDistanceToSeldaBex = seldaBexWithShortestDistance.key
                    val distanceToReachSeldaBexOnRoute =
                        seldaBexWithShortestDistance.value.distanceMeters

                    // Subtracting the stored distanceMeters from the key recovers the slice
                    // length: key 290 minus 40 gives 250, which is what gets reported; maxOf keeps
                    // the value at zero or above.
                    val distanceFromSeldaBexToLastRoutePoint =
                        maxOf(0, actualDistanceToSeldaBex - distanceToReachSeldaBexOnRoute)

                    val bestSeldaBex = seldaBexWithShortestDistance.value

                    AppLogger.log(
                        false,
                        "speedCamera2",
                        "speedCameraLog2",
                        "Found SeldaBex id=${bestSeldaBex.seldaBex.id} speedlimit = ${bestSeldaBex.seldaBex.speedLimit} actualDistance=($actualDistanceToSeldaBex-${seldaBexWithShortestDistance.value.distanceMeters})=$distanceFromSeldaBexToLastRoutePoint"
                    )

                    // The returned record keeps the camera but replaces its stored distance with
                    // the along-route distance.
                    return@let SeldaBexWithDistance(
                        bestSeldaBex.seldaBex,
                        distanceFromSeldaBexToLastRoutePoint
                    )
                }
            }
        }

        // ==================================================================================================================

        val currentlySelectedSeldaBex = SeldaBexManager.lastSnappedCamera
        val nextSeldaBex = seldaBexWithDistance

        // When there is neither a new result nor a snapped camera, nothing is posted and no state
        // changes.
        if (nextSeldaBex != null || currentlySelectedSeldaBex != null) {

            // Defaults to reporting the new result; the release branch below replaces it with a
            // null event.
            var sendMessage = SeldaBexDetectionUpdateEvent(nextSeldaBex)

            // Release happens when the result is null while a camera is snapped (it was passed, is
            // more than 1000 m away, or mls or route points are missing) or when the result names
            // a different camera id than the snapped one.
            if (currentlySelectedSeldaBex != null && nextSeldaBex == null
                || currentlySelectedSeldaBex != null && nextSeldaBex != null && nextSeldaBex.seldaBex.id != currentlySelectedSeldaBex.seldaBex.id
            ) {
                // spoken passed camera and reset spoken reset
                AppLogger.log(
                    false,
                    "speedCamera2",
                    "speedCameraLog2",
                    "addCurrentlyNotifyingSeldaBexToNotified because currentlyNotifyingSeldaBex=$currentlySelectedSeldaBex && seldaBex=$nextSeldaBex"
                )

                // add currently notifying to notified because we already passed it or a new one closer is detected
                SeldaBexManager.lastSnappedCamera?.seldaBex?.let { seldaBex ->
                    SeldaBexManager.spokenTimestamps[seldaBex.id] = System.currentTimeMillis()
                }

                // A release always posts null, even when a different camera was found; that camera
                // is not snapped by this pass.
                sendMessage = SeldaBexDetectionUpdateEvent(null)
                SeldaBexManager.lastSnappedCamera = null

                // Clearing initialized means the next camera snapped goes through the sound check
                // again.
                SeldaBexManager.initialized = false

                // skip detection runs until the delayed runnable below is executed
                SeldaBexManager.detectionPaused = true

                // Schedules DetectionResumeRunnable on the main thread's looper 4000 ms later.
                Handler(Looper.getMainLooper()).postDelayed(DetectionResumeRunnable(), 4000)

            } else if (nextSeldaBex != null && (currentlySelectedSeldaBex == null || !SeldaBexManager.initialized)
            ) {
                // Snaps the camera when none was snapped, or re-snaps it while initialized is
                // false; initialized is only set once shouldPlayCameraSound agrees, so the sound
                // check repeats on each pass until then.
                SeldaBexManager.lastSnappedCamera = nextSeldaBex
                val seldaBex = nextSeldaBex.seldaBex
                if (SeldaBexManager.shouldPlayCameraSound(seldaBex)) {
                    SeldaBexManager.initialized = true
                    SeldaBexManager.playCameraSound(seldaBex)
                }
            }

            // Posted in every branch, including the plain refresh of an already snapped and
            // initialized camera, so subscribers get an updated distance on each pass.
            EventBus.getDefault().post(sendMessage)
        }
        //==================================================================================================================

        AppLogger.log(
            false,
            "speedCamera2",
            "speedCameraLog2",
            " detectSpeedCamerasInNavigation() end"
        )
    }

    //endregion #detect seldabex in navigation

    //region #detect seldabex outside navigation

    fun detectSpeedCamerasOutsideNavigation() {

        // Same early exit as the navigation path: no adjusted location means no detection and no
        // state change.
        val currentLocation = SeldaBexManager.adjustedLocation ?: return

        val allSpokenSpeedCameras = SeldaBexManager.getRecentlySpokenCameras()

        val allSpeedCameras = SeldaBexManager.allSpeedCameras

        // Location.speed is in metres per second, so multiplying by 3.6 gives km/h: 10 m/s becomes
        // 36 km/h.
        val currentSpeedKPH = (currentLocation.speed * 3.6f).toDouble()

        /**
         * Current speed meet speed camera minimum speed or not
         */
        var isCurrentSpeedMatchMinimumSpeed = false

        // check location has speed value or not
        val hasSpeed = currentLocation.hasSpeed()

        // Without a speed the flag stays false and the whole search below is skipped; with the
        // default minimum of 30, 8 m/s (28.8 km/h) also finds nothing.
        if (hasSpeed) {
            isCurrentSpeedMatchMinimumSpeed =
                currentSpeedKPH >= ((ConfigRepository.instance.get() as ConfigEntity?)?.seldabexMinimumSpeedForCameraDetectionOutsideNavigationKph
                    ?: 30)
        }

        AppLogger.log(
            false,
            "speedCamera2",
            "speedCameraLog2",
            "current location(${currentLocation.latitude},${currentLocation.longitude}) | (hasSpeed  = $hasSpeed , speed = ${currentSpeedKPH} )"
        )
        AppLogger.log(
            false,
            "speedCamera2",
            "speedCameraLog2",
            "current location meet the minimum speed ? ${isCurrentSpeedMatchMinimumSpeed}"
        )

        val seldaBexWithDistance: SeldaBexWithDistance? =
            if (isCurrentSpeedMatchMinimumSpeed.not()) {
                null
            } else {

                // Every later check and the ripple loop work only on the cameras this range filter
                // returns.
                val allSpeedCamerasFiltered =
                    SeldaBexFilter.filterCamerasWithinRange(allSpeedCameras, currentLocation)

                // ==============================================
                val seldaBexDetectionRipples = arrayListOf<IndexedPoint>()

                // 1st step: get detection base
                val seldaBexDetectionWidth =
                    ((ConfigRepository.instance.get() as ConfigEntity?)?.seldabexDetectionBeamBaseWidthOutsideNavigationM
                        ?: 80).toDouble()

                // The beam base width, default 80, becomes the radius of the first ripple.
                val seldaBexDetectionBaseIndex = seldaBexDetectionWidth

                // 2nd step: calculate maximum distance

                // find the furthest distance = maximumTimeToReachCameraSeconds * currentSpeed

                // find current speed
                val speed = currentLocation.speed.toDouble()

                // find max distance where user can reach the furthest camera
                val maximumTimeToMeetCameraSeconds =
                    (ConfigRepository.instance.get() as ConfigEntity?)?.seldabexMaximumTimeToReachCameraOutsideNavigationSeconds
                        ?: 14

                // get maximum distance
                val maximumDistanceToReachAnySeldaBex = speed * maximumTimeToMeetCameraSeconds

                // 3rd step: generate list of ripple that have all distance of registration index -> generate list
                val fixedRippleSizeIndex = arrayListOf(seldaBexDetectionBaseIndex)

                // 4th step: add location and index to list
                var previousPointIndex = seldaBexDetectionBaseIndex
                // The loop grows radii by 20% per step until their running total reaches the
                // maximum distance, which is speed in m/s times the configured seconds, default
                // 14.
                var totalGeneratedDistance = previousPointIndex

                // Trace at 20 m/s: the maximum is 280 m; radii become 80, 96, 115.2 with running
                // totals 80, 176, 291.2, and the loop stops once 291.2 exceeds 280.
                while (totalGeneratedDistance < maximumDistanceToReachAnySeldaBex) {
                    // each ripple is 20% larger than the previous one
                    previousPointIndex += 0.2 * previousPointIndex

                    // add the value to the list
                    fixedRippleSizeIndex.add(previousPointIndex)
                    // increment the total;
                    totalGeneratedDistance += previousPointIndex
                }

                // Drops the radius that pushed the total past the maximum, leaving [80, 96] in the
                // trace; with default limits at 30 km/h the maximum is about 117 m, only [80]
                // remains and the merge below is skipped.
                if (fixedRippleSizeIndex.size > 1)
                    fixedRippleSizeIndex.removeAt(fixedRippleSizeIndex.size - 1)

                // if user could not reach the last generated speed camera
                // we will forcibly nudge it back, so it matches the maximum distance,
                // and remove the final one completely.
                if (fixedRippleSizeIndex.size > 1) {
                    // The last radius is stretched so all radii sum to the maximum, then averaged
                    // into the one before it and removed: 280 − 176 + 96 = 200, then (80 + 200) /
                    // 2 = 140, leaving [140].
                    val index = fixedRippleSizeIndex.size - 1
                    fixedRippleSizeIndex[index] =
                        maximumDistanceToReachAnySeldaBex - fixedRippleSizeIndex.sum() + fixedRippleSizeIndex[index]

                    fixedRippleSizeIndex[fixedRippleSizeIndex.size - 2] =
                        (fixedRippleSizeIndex[fixedRippleSizeIndex.size - 2] + fixedRippleSizeIndex.last()) / 2.0

                    fixedRippleSizeIndex.removeAt(fixedRippleSizeIndex.size - 1)

                }

                AppLogger.log(
                    false,
                    "speedCamera2",
                    "speedCameraLog2",
                    "generateDetectionRipples Max Distance = ${maximumDistanceToReachAnySeldaBex} | Radius list ${fixedRippleSizeIndex}"
                )

                // 5th step: generate ripple by using the ripple list
                var currentRipple = currentLocation

                // Each ripple center is the previous center moved forward by its radius along the
                // location's bearing, so ripples are chained ahead of the user; with [140] the
                // single center lies 140 m ahead and its circle spans from the user out to 280 m.
                for (rippleRadius in fixedRippleSizeIndex) {
                    // The radius is truncated to an Int and used both as the step distance and as
                    // the containment radius stored in IndexedPoint.
                    val index = rippleRadius.toInt()

                    // work on a copy so the previous ripple location is not modified
                    currentRipple =
                        ParcelUtils.unmarshall(ParcelUtils.marshall(currentRipple), Location.CREATOR) as Location

                    // Only latitude and longitude of the copies change, so the bearing stays that
                    // of the original location and all centers lie on one line.
                    val currentBearing = currentRipple.bearing

                    val nextRipplePoint = MapUtils.destinationPoint(
                        Point.fromLngLat(
                            currentRipple.longitude,
                            currentRipple.latitude
                        ),
                        index.toDouble(),
                        currentBearing.toDouble(),
                        "meters"
                    )

                    currentRipple.latitude = nextRipplePoint.latitude()
                    currentRipple.longitude = nextRipplePoint.longitude()

                    seldaBexDetectionRipples.add(
                        IndexedPoint(
                            LocationMapper.toLatLng(
                                currentRipple
                            ), index
                        )
                    )
                }

                AppLogger.log(
                    false,
                    "speedCamera2",
                    "speedCameraLog2",
                    "detectionRipples : $seldaBexDetectionRipples"
                )

                // check distance in particular situation

                var bestSeldaBex: SeldaBexWithDistance? = null

                // The first camera found inside any ripple ends the whole search, so the result
                // follows the order of allSpeedCamerasFiltered rather than being the nearest one.
                loop@ for (seldaBex in allSpeedCamerasFiltered) {

                    val seldaBexLocation = seldaBex.location
                    val seldaBexId = seldaBex.id
                    val pathPoint = LocationMapper.toPoint(seldaBexLocation)

                    val cameraSpeedLimitKPH = (seldaBex.speedLimit).toDouble()
                    val currentSpeedKPH = currentLocation.speed * 3.6f.toDouble()

                    // must have speed
                    if (currentSpeedKPH < cameraSpeedLimitKPH) {
                        AppLogger.log(
                            false,
                            "speedCamera2",
                            "speedCameraLog2",
                            "seldaBex($seldaBexId) was filtered out because current speed of " +
                                    "${currentSpeedKPH} is under speed camera speed of " +
                                    "${seldaBex.speedLimit}"
                        )
                        continue
                    }

                    // check distance at first because it is simplest
                    val distanceBetweenSeldaBex = MapUtils.distanceBetween(
                        LocationMapper.toPoint(
                            currentLocation
                        ),
                        pathPoint,
                        "meters"
                    )

                    // Straight-line distance from the user, against the same configured maximum as
                    // in navigation, default 600.
                    if (distanceBetweenSeldaBex > ((ConfigRepository.instance.get() as ConfigEntity?)?.seldabexMaximumDetectionDistanceM
                            ?: 600)
                    ) {
                        AppLogger.log(
                            false,
                            "speedCamera2",
                            "speedCameraLog2",
                            "seldaBex(${seldaBexId}) was rejected because " +
                                    "distance is above limit distance=$distanceBetweenSeldaBex"
                        )

                        continue
                    }

                    // recently spoke - avoid duplicate camera detection after navigation
                    if (allSpokenSpeedCameras.contains(seldaBex.id)) {
                        AppLogger.log(
                            false,
                            "speedCamera2",
                            "speedCameraLog2",
                            "seldaBex(${seldaBexId}) was filtered out because it was notified recently"
                        )

                        continue@loop
                    }

                    // check angle -> it has angle different than route

                    // this is directional camera
                    if (isCollectionNotEmpty(seldaBex.angles)) {

                        // Directional cameras are compared with the user's own bearing here, not a
                        // route bearing, using the same tolerance fallback as the navigation path;
                        // a null angles list falls back to true and keeps the camera.
                        val cameraAngles = seldaBex.angles
                        val angleTolerance =
                            seldaBex.angleTolerance
                                ?: ((ConfigRepository.instance.get() as ConfigEntity?)?.seldabexDefaultAngleTolerance
                                    ?: 30).toDouble()

                        // consider current bearing of user
                        val userBearing = currentLocation.bearing


                        // try to find where angle of current user is close
                        val angleResult = cameraAngles?.any {
                            GeoUtils.angleDifference(
                                userBearing.toDouble(),
                                it
                            ) < angleTolerance
                        } ?: true

                        if (!angleResult) {

                            AppLogger.log(
                                false,
                                "speedCamera2",
                                "speedCameraLog2",
                                "seldaBex(${seldaBexId}) was filtered out because it has angle different than route"
                            )

                            continue
                        }
                    }

                    val rippleIterator = seldaBexDetectionRipples.iterator()

                    while (rippleIterator.hasNext()) {

                        val ripple = rippleIterator.next()

                        // A camera counts as inside a ripple when its straight-line distance to
                        // that ripple's center is at most the ripple's radius.
                        val isDirectlyWithinRipple =
                            MapUtils.distanceBetween(
                                LocationMapper.toMapboxPoint(ripple.point),
                                pathPoint,
                                "meters"
                            ) <= ripple.index

                        if (isDirectlyWithinRipple) {

                            // The reported distance is measured from the user, not from the
                            // matching ripple center.
                            val distanceToReachSeldaBexOnRoute = MapUtils.distanceBetween(
                                LocationMapper.toPoint(
                                    currentLocation
                                ),
                                pathPoint,
                                "meters"
                            ).toInt()


                            AppLogger.log(
                                false,
                                "speedCamera2",
                                "speedCameraLog2",
                                "found speed camera with id ($seldaBexId)" +
                                        "speedlimit=($seldaBexLocation) and distance = $distanceToReachSeldaBexOnRoute"

                            )

                            bestSeldaBex = SeldaBexWithDistance(
                                seldaBex,
                                distanceToReachSeldaBexOnRoute
                            )

                            break@loop
                        }
                    }

                    // Only reached when no ripple contained the camera, since a hit leaves the
                    // outer loop.
                    AppLogger.log(
                        false,
                        "speedCamera2",
                        "speedCameraLog2",
                        "seldaBex($seldaBexId) was filtered out because it outside all detection ripples"
                    )
                }

                bestSeldaBex
            }

        // The found camera sits in lastSnappedCamera only while the sound decision runs and is
        // cleared again afterwards; its spoken time is recorded before the sound check, whether or
        // not a sound plays.
        seldaBexWithDistance?.let {
            SeldaBexManager.lastSnappedCamera = it
            val seldaBex = it.seldaBex

            seldaBex?.let { seldaBex ->
                SeldaBexManager.spokenTimestamps[seldaBex.id] = System.currentTimeMillis()
            }

            if (SeldaBexManager.shouldPlayCameraSound(seldaBex)) {
                SeldaBexManager.playCameraSound(seldaBex)
            }

            SeldaBexManager.lastSnappedCamera = null
        }

    }

    //endregion #detect seldabex outside navigation
}
