/*
 * Turns a route summary into a chain of speakable elements and, on each location fix, matches the
 * fix to an element, tracks progress, and posts UI, geometry, speech, arrival and diversion events
 * on the default EventBus. setRoute must run first. It builds speakAbleElements, links each
 * element to its neighbours and to its next and last speakable elements, resets the progress state
 * and may announce the first instruction. onLocationUpdate then reads that list and keeps
 * nearestElementIndex, accumulatedEta and remainingDistance current. It also copies the nearest
 * and last speakable elements from statePreserver into the TBTAlgoStatePreserver held by
 * instructionGenerator, which also records what was spoken last. Fixes that match no element are
 * counted, and a run of them raises a diversion.
 */
package com.zendanex.msgnavigationservices.BusniessLogic

import app.navigation.DiversionEvent
import app.navigation.GeneratedStringEvent
import app.navigation.GeomUpdateEvent
import app.navigation.NavigationUiInfoEvent
import app.navigation.OnRouteArrowEvent
import app.navigation.eta.RouteSummary
import app.navigation.utils.MapLanguages
import app.navigation.utils.NavigationUtils
import app.tasks.NavigationInstructionHolder
import app.tasks.NavigationMediator.NavigationEngineCallback
import app.tasks.NavigationStartTask
import model.route.RouteCounts
import app.logging.AppLogger
import org.greenrobot.eventbus.EventBus
import app.geo.FeatureUtils
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc

import android.location.Location
import android.util.Log


import com.google.android.gms.maps.model.LatLng
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgnavigationservices.entity.RouteElement
import com.zendanex.msgnavigationservices.entity.SpeakAbleRouteElement
import com.zendanex.msgnavigationservices.entity.TBTAlgoStatePreserver

import java.util.Hashtable
import java.util.Locale
import java.util.Timer

/**
 * Holds mutable per-route state with no locking; onLocationUpdate and setRoute both read and write
 * the same fields.
 */
class TBTAlgoManager {
    /**
     * Renames the generated property setter on the JVM so it does not clash with the
     * setRoute(RouteSummary?) function below, which has the same JVM signature; a plain assignment
     * to route skips that function's rebuild and resets.
     */
    @set:JvmName("assignRoute")
    var route: RouteSummary? = null
    /**
     * Built by setRoute, one per route element in route order; while null, onLocationUpdate only
     * remembers the fix.
     */
    var speakAbleElements: ArrayList<SpeakAbleRouteElement>?= null
    /**
     * setRoute sets it to -1 so the first matched element counts as new.
     */
    var nearestElementIndex=0   // index of the last nearest route element
    /**
     * Its holder must be a TBTAlgoStatePreserver; every cast in this class assumes so and throws
     * ClassCastException otherwise. Being lateinit, it must be assigned before setRoute gets a
     * route or any fix lands on the route.
     */
    lateinit var instructionGenerator: NavigationInstructionHolder
    /**
     * Holds the nearest, last and next speakable elements for the current position; it is read
     * with !! on every on-route fix, so it must be set before one arrives.
     */
    var statePreserver: TBTAlgoStatePreserver? = null
    /**
     * Up to three entries keyed by HistorianIndex, created lazily when a new element is entered
     * and dropped by setRoute.
     */
    var historian: Hashtable<HistorianIndex, SpeakAbleRouteElement>? = null
    /**
     * Previous fix, used to measure the step travelled; updated on every call, including stopped
     * and off-route ones.
     */
    var lastLocation: Location? = null
    /**
     * Straight-line metres between consecutive fixes within the same element; zeroed when a new
     * element is entered and only logged.
     */
    var distanceCoveredInElement = 0.0
    /**
     * Seeded with the route's total distance by setRoute and reduced by each on-route step; shown
     * by postTurnInstruction. It is truncated to Long after every subtraction, so fractions of a
     * metre are dropped on each fix.
     */
    var remainingDistance = 0L
    var totalDuration = 0L
    /**
     * Sum of the travel times of every element entered since setRoute. An element's whole time is
     * added on entry, so the ETA derived from it excludes the current element. Example: a total of
     * 600 s with entered elements of 120 s and 90 s gives 390 s.
     */
    var accumulatedEta = 0L
    var locale: Locale? = null
    /**
     * Set when setRoute gets null and cleared when it gets a route; while set, fixes are ignored.
     */
    var isStopped = false
    /**
     * Consecutive fixes that matched no element; reset on any match and after a DiversionEvent.
     */
    var divertCount = 0
    /**
     * When true at setRoute, the first element's instruction is shown and spoken there. It is
     * cleared then, and whenever onLocationUpdate posts a spoken string.
     */
    var firstInstructionPending = false
    /**
     * Keeps the arrival message to one per route; reset by setRoute.
     */
    private var arrivalAnnounced = false

    /** Collects all full geometry points from currentIndex till nextIndex (exclusive) */
    fun collectGeometry(nearestElement: SpeakAbleRouteElement): ArrayList<GeoPoint> {

        // Walks route.routeElements by position, from the element's index up to its next speakable
        // element's index, so route must be set; if the next index is not greater, the list is
        // empty. Example: indices 3 and 6 give the points of elements 3, 4 and 5 in order.
        val fullGeom = ArrayList<GeoPoint>()
        for (i in nearestElement.index until nearestElement.nextSpeakAbleElement.index) {
            val elem = route!!.routeElements[i]
            fullGeom.addAll(elem.routeElementGeoPart.geom)
        }
        return fullGeom
    }

    /**
     * Handles one fix in this order: match it to an element, update progress and per-element
     * state, measure metres to the end of the collected geometry, post UI and geometry events,
     * choose at most one spoken string, then check arrival. A fix with no match counts toward a
     * diversion instead. callback.mediator must hold a routeResult when the UI block runs.
     */
    fun onLocationUpdate(
        location: Location,

        callback: NavigationEngineCallback
    ) {
        // nothing to navigate on
        if (speakAbleElements == null || isStopped) {
            MapLanguages.logNavigation("isStopped =$isStopped --- speakableRoute elements =${if (speakAbleElements != null) speakAbleElements!!.size else "Speakablerouteelemts are null"}")
            // The fix is kept so the first on-route step after a stop is measured from it.
            lastLocation = location
            return
        }

        // speed in km/h
        val kilometerPerHour = (location.speed * 3.64)

        // find the first route element the location lies on with a matching bearing
        var nearestRouteElement: SpeakAbleRouteElement? = null

        // Scans in list order and keeps the first element that passes two checks: its bearing is
        // within 45 degrees of the fix (or it ignores angle), and NavigationUtils.isOnRoute places
        // the fix on its geomPath. Earlier elements win when geometries overlap.
        for (s: SpeakAbleRouteElement in speakAbleElements!!) {
            var returnVal = false

            // Any exception, including the IllegalArgumentException from require on a missing
            // index, element or geo part, leaves returnVal false, so that element is just skipped.
            try {
                require(!(s?.index == null || s.routeElement == null || s.routeElement!!.routeElementGeoPart == null)) { }
                val currentBearing = location.bearing.toDouble()
                val matchedBearing = Math.abs(s.routeElement!!.routeElementGeoPart.angle - currentBearing)
                // Folds the absolute difference into 0 to 180 so headings across north compare
                // correctly. Example: element angle 350 and bearing 10 give 340, then 180 - |340 -
                // 180| = 20, which is under 45.
                val differentBearingmatchedBearing = 180 - Math.abs(matchedBearing - 180)
                if (45 > differentBearingmatchedBearing || s.routeElement!!.routeElementInstructionPart.isShouldIgnoreAngle) {
                    var pathPoints : ArrayList<LatLng> = ArrayList()
                    if (s.routeElement!!.routeElementGeoPart != null) {
                        pathPoints.addAll(s.routeElement!!.routeElementGeoPart.geomPath)
                    }
                    returnVal = NavigationUtils.isOnRoute(
                        location, pathPoints
                    )
                }
            } catch (e: java.lang.Exception) {
                e.stackTrace.toString()
            }
            if (returnVal) {
                nearestRouteElement = s
                break
            }
        }

        if (nearestRouteElement != null) {
            MapLanguages.logNavigation(
                "NearestRouteElement found id =${nearestRouteElement.index}and instruction =${nearestRouteElement.vocalMsg}"
            )
            // A match ends any off-route run, so only consecutive misses reach the diversion
            // threshold.
            divertCount = 0

            // to find out if the current nearest route element is same or new
            val isNearestRouteNew = nearestElementIndex != nearestRouteElement.index

            // Runs once per element change; statePreserver and the generator holder are refreshed
            // here from this element's position in the list.
            if (isNearestRouteNew) {
                AppLogger.log(
                    false,
                    "navigation",
                    "navigationLog",
                    "NearestRouteElement is new"
                )
                val nearestRouteElementId = nearestRouteElement.routeElement.routeElementGeoPart.mlsid
               val nearestRouteElementtotalLengthInMeters = nearestRouteElement.routeElement.routeElementGeoPart.totalLengthInMeters
               val nearestRouteElementspeedLimit = nearestRouteElement.routeElement.routeElementGeoPart.speedLimit
               val nearestRouteETAInSeconds = nearestRouteElement.routeElement.routeElementGeoPart.travelTimeInSeconds

                // post the counts of the new route element
                EventBus.getDefault().post(
                    RouteCounts().apply {
                        startIndex = nearestRouteElementId
                        endIndex = nearestRouteElementtotalLengthInMeters
                        totalCount = nearestRouteElementspeedLimit
                        stepCount = nearestRouteETAInSeconds
                    }
                )

                nearestElementIndex = nearestRouteElement.index
                distanceCoveredInElement = 0.0
                // Adds the whole element's travel time on entry; see accumulatedEta.
                accumulatedEta += nearestRouteElement.routeElement.routeElementGeoPart.travelTimeInSeconds.toLong()

                MapLanguages.logNavigation(
                    "mlsid=$nearestRouteElementId,totalLengthInMeters=$nearestRouteElementtotalLengthInMeters,speedLimit=${nearestRouteElementspeedLimit},eta=$nearestRouteETAInSeconds"
                )

                // modify historian....
                val indx = nearestRouteElement.index

                // Created on the first element change after setRoute cleared it; capacity 3
                // matches the three HistorianIndex keys.
                if (historian == null) historian = Hashtable(3)

                // indx is used directly as a position in speakAbleElements. The neighbour entries
                // clamp at the list ends: at position 0 the last entry is the element itself, and
                // at the final position the next entry is the element itself too.
                this.historian!![HistorianIndex.LastRouteElementIndex] =
                    speakAbleElements!![if (indx > 0) indx - 1 else indx]
                this.historian!![HistorianIndex.CurrentRouteElementIndex] =
                    speakAbleElements!![indx]
                this.historian!![HistorianIndex.NextRouteElementIndex] =
                    speakAbleElements!![if (indx + 1 < speakAbleElements!!.size) indx + 1 else indx]

                // find the next speakable instruction
                val nextSpeakAbleRouteElement =
                    (speakAbleElements!!.filterIndexed { index, candidate -> index > nearestRouteElement.index && candidate.routeElement.routeElementInstructionPart.isInstructionSpeakAble && nearestRouteElement.routeElement.index != candidate.routeElement.index }).firstOrNull()
                // nextSpeakAbleRouteElement is the first later element in list order whose
                // instruction is speakable and whose route element index differs from the nearest
                // one's; it is null when none remains, for example past the final speakable
                // instruction.
                if (nextSpeakAbleRouteElement != null) {
                    MapLanguages.logNavigation("NextSpeakableElement found id = ${nextSpeakAbleRouteElement.routeElement.index} next ins = ${nextSpeakAbleRouteElement.routeElement.getVocalMsg(Locale.ENGLISH)}")
                }

                MapLanguages.logNavigation(
                    "NextSpeakAbleRouteElement id =${nextSpeakAbleRouteElement?.index}" +
                            "and instruction vocal part is=${nearestRouteElement.vocalMsg}" +
                            "instruction display is =${nearestRouteElement.routeElement?.getDisplayMsg(locale)}"
                )

                statePreserver?.nextSpeakAbleElement = nextSpeakAbleRouteElement
                // Searches backwards from the nearest element inclusive, so the nearest element is
                // chosen itself when its instruction is speakable.
                statePreserver?.lastspeakAbleElement =
                    (speakAbleElements!!.subList(0, nearestRouteElement.index + 1)
                        .asReversed()).firstOrNull { candidate -> candidate.routeElement.routeElementInstructionPart.isInstructionSpeakAble }
                statePreserver?.nearestSpeakAbleElement = nearestRouteElement

                // copy the state into the instruction generator
                val generatorHolder = instructionGenerator.holder as TBTAlgoStatePreserver
                // The generator reads its holder, not statePreserver, so both must carry the same
                // nearest and last speakable elements; statePreserver!! throws if it was never
                // set.
                generatorHolder.nearestSpeakAbleElement = statePreserver!!.nearestSpeakAbleElement
                generatorHolder.lastspeakAbleElement = statePreserver!!.lastspeakAbleElement

            } else {
                AppLogger.log(
                    false,
                    "navigation",
                    "navigationLog",
                    "NearestRouteElement is same of last nearest route element"
                )
                // Straight-line distance from the previous fix, or 0 when there is none.
                distanceCoveredInElement += (if (lastLocation != null)
                    lastLocation!!.distanceTo(location).toDouble() else
                    0.0)
                MapLanguages.logNavigation(
                    "NearestRouteElement is same & distanceCoveredInEachRouteElement = ${distanceCoveredInElement}"
                )
            }

            // Each fix takes off its own step from the previous fix, the first in a new element too.
            remainingDistance = (remainingDistance - (lastLocation?.distanceTo(location)?.toDouble() ?: 0.0)).toLong()
            // Updated before the geometry work so that currentLocation below is this fix.
            lastLocation = location
            val generatorHolder = instructionGenerator.holder as TBTAlgoStatePreserver
            // Copied on every on-route fix, not only on an element change.
            generatorHolder.nearestSpeakAbleElement = statePreserver!!.nearestSpeakAbleElement
            generatorHolder.lastspeakAbleElement = statePreserver!!.lastspeakAbleElement

            val etaIn = route!!.computeTotalTime() - accumulatedEta

            // distance along the geometry from the location to its end
            val geometry = collectGeometry(nearestRouteElement)
            val currentLocation = lastLocation!!
            // Snaps the fix onto the polyline that runs from this element to its next speakable
            // element. It then slices from the snapped point to the polyline's last point and
            // measures the slice in metres, truncated to Int. An empty polyline, or a snapped
            // point lying exactly on the end, gives 0.
            val remainingMeters: Int = if (geometry.isNotEmpty()) {
                val currentPoint = Point.fromLngLat(currentLocation.longitude, currentLocation.latitude)
                val linePoints = geometry.map { Point.fromLngLat(it.longitude, it.latitude) }
                val endPoint = linePoints.last()
                val snappedPoint = FeatureUtils.pointOf(TurfMisc.nearestPointOnLine(currentPoint, linePoints, TurfConstants.UNIT_METERS))!!
                // A zero distance means the fix snapped onto the end point, so no slice is taken.
                if (TurfMeasurement.distance(snappedPoint, linePoints.last(), TurfConstants.UNIT_KILOMETERS) != 0.0) {
                    val slice = TurfMisc.lineSlice(snappedPoint, endPoint, LineString.fromLngLats(linePoints))
                    TurfMeasurement.length(slice, TurfConstants.UNIT_METERS).toInt()
                } else {
                    0
                }
            } else {
                0
            }
            val distanceToNextSpeakableRouteElement = remainingMeters.toDouble()

            // send geometry update event
            EventBus.getDefault()
                .post(GeomUpdateEvent(collectGeometry(nearestRouteElement)))

            MapLanguages.logNavigation("remainingDistanceToNextSpeakableRouteElement =$distanceToNextSpeakableRouteElement")

            // Stops when nothing is left before the next speakable element. lastLocation is
            // already updated, but no UI, speech or arrival check runs for this fix.
            if (0.0 >= distanceToNextSpeakableRouteElement) return

            //update ui
            if (nearestRouteElement.nextRouteElement != null) {
                // UI is posted only when the element has a following route element; setRoute sets
                // nextRouteElement on every element but the last.
                var displayMsg =
                    nearestRouteElement.nextSpeakAbleElement.routeElement.getDisplayMsg(callback.mediator.locale)
                val previousAction = nearestRouteElement.nextSpeakAbleElement.routeElement.getPreviousDisplayMsg(
                    callback.mediator.locale
                )

                // When the next instruction is a postfix one, the next element's previous display
                // message and previous image are shown instead.
                if (nearestRouteElement.nextSpeakAbleElement.routeElement.routeElementInstructionPart.isPostFixInstruction) {
                    displayMsg = previousAction
                }

                // Whole-route remaining distance comes from the mediator's route result and
                // travelled distance, not from remainingDistance.
                val totalDistanceRemaining: Double = callback.mediator.routeResult!!.computeTotalDistance() - callback.mediator.distanceTravelled

                var iconResource = nearestRouteElement.nextSpeakAbleElement.routeElement.imageName
                if (nearestRouteElement.nextSpeakAbleElement.routeElementInstructionPart.isPostFixInstruction) {
                    iconResource = nearestRouteElement.nextSpeakAbleElement.routeElement.previousImageName
                }

                var distanceToUpdateUiSpeedTemp = 0.0
                val hasExitInfo = nearestRouteElement.nextSpeakAbleElement.routeElement.isHasExitInfo
                val exitText = nearestRouteElement.nextSpeakAbleElement.routeElement.exitText
                var overriddenInstructionDisplayMsg = nearestRouteElement.nextSpeakAbleElement.routeElement.getOverriddenDisplayMsg(callback.mediator.locale)

                // Inside a roundabout, the distance is 0 and the text is this element's own
                // instruction if speakable, else its last speakable one. On a postfix element
                // still farther away than the next instruction's minimum speaking threshold, this
                // element's own text is shown with the distance. Otherwise the text chosen above
                // is shown with the distance. Example: a postfix element with 400 m left and a
                // threshold of 300 shows its own text with 400 m rounded.
                if (nearestRouteElement.routeElement.routeElementGeoPart.isRoundaboutPoint) {
                    distanceToUpdateUiSpeedTemp = 0.0
                    if (nearestRouteElement.routeElement.routeElementInstructionPart.isInstructionSpeakAble) {
                        displayMsg = nearestRouteElement.routeElement.getDisplayMsg(callback.mediator.locale)
                        iconResource = nearestRouteElement.routeElement.imageName

                        MapLanguages.logNavigation("Is Roundabout and instruction speakable =$displayMsg")
                    } else {
                        displayMsg = nearestRouteElement.lastSpeakAbleElement.routeElement.getDisplayMsg(callback.mediator.locale)
                        iconResource = nearestRouteElement.lastSpeakAbleElement.routeElement.imageName

                        MapLanguages.logNavigation("Is Roundabout and not speakable =$displayMsg")
                    }
                } else if (nearestRouteElement.routeElementInstructionPart.isPostFixInstruction && distanceToNextSpeakableRouteElement > nearestRouteElement.nextSpeakAbleElement.routeElementInstructionPart.minimThresholdDistanceToSpeakInMeters) {
                    distanceToUpdateUiSpeedTemp = distanceToNextSpeakableRouteElement
                    displayMsg = nearestRouteElement.routeElement.getDisplayMsg(callback.mediator.locale)
                    iconResource = nearestRouteElement.routeElement.imageName
                } else if (nearestRouteElement.nextSpeakAbleElement.routeElementInstructionPart.isPostFixInstruction) {
                    distanceToUpdateUiSpeedTemp = distanceToNextSpeakableRouteElement
                } else {
                    distanceToUpdateUiSpeedTemp = distanceToNextSpeakableRouteElement
                }

                distanceToUpdateUiSpeedTemp = NavigationUtils.roundDistance(distanceToUpdateUiSpeedTemp).toDouble()

                // The override wins when present; otherwise semicolons in the display message
                // become spaces.
                overriddenInstructionDisplayMsg = overriddenInstructionDisplayMsg?:displayMsg.replace(";"," ")

                NavigationUtils.formatDistance(distanceToUpdateUiSpeedTemp,false)
              // Fields in order: rounded distance, whole-route metres left, ETA from
              // accumulatedEta, text, icon resource, exit flag and exit text.
              var  navigationUiInfo = NavigationUiInfoEvent( distanceToUpdateUiSpeedTemp.toInt(), totalDistanceRemaining.toLong(), etaIn, overriddenInstructionDisplayMsg,
                  NavigationUtils.getTbtIconRes(iconResource),hasExitInfo,exitText)

                EventBus.getDefault().post(
                    navigationUiInfo
                )

                // The arrow, when the next speakable element has one, is posted after the UI
                // event.
                if (nearestRouteElement.nextSpeakAbleElement.routeElement.routeElementGeoPart != null && nearestRouteElement.nextSpeakAbleElement.routeElement.routeElementGeoPart.arrow != null) {
                    val arrowPoints = nearestRouteElement.nextSpeakAbleElement.routeElement.routeElementGeoPart.arrow
                    EventBus.getDefault().post(OnRouteArrowEvent(arrowPoints))
                }
            }

            // generate the instruction to speak
            val roundedDistance = NavigationUtils.roundDistance(distanceToNextSpeakableRouteElement)
            // Look-ahead distance for speaking: five times the speed value above. Example: 10 m/s
            // gives 36.4, so speech may start within 182 m.
            val speakingDistance = 5.0 * kilometerPerHour
            val generatorState = instructionGenerator.holder as TBTAlgoStatePreserver
            val lastSpeakAble = nearestRouteElement.lastSpeakAbleElement
            val nextSpeakAble = nearestRouteElement.nextSpeakAbleElement
            // At most one of four cases sets a string; null means nothing is posted. The postfix
            // cases are tried before the second repeat and the distance-based case.
            val finalGenString: String?
            if (generatorState.lastSpokenElement == null && lastSpeakAble != null
                && lastSpeakAble.isPostFixSpeakAble && lastSpeakAble.isSpeakAble
                && speakingDistance > (if (nextSpeakAble.routeElementInstructionPart == null) 0.0
                else nextSpeakAble.routeElementInstructionPart.minimThresholdDistanceToSpeakInMeters.toDouble())) {
                // Case one: nothing has been spoken since setRoute cleared lastSpokenElement, the
                // last speakable element is a speakable postfix, and the look-ahead exceeds the
                // next element's minimum speaking distance.
                AppLogger.log(false, "navigation", "navigationLog", "******generator********Get Is First Postfix Instruction = true")
                finalGenString = instructionGenerator.buildSpokenInstruction(roundedDistance.toDouble(), nearestRouteElement)
            } else if (lastSpeakAble != null
                && generatorState.lastspeakAbleElement.index == nearestRouteElement.index
                && generatorState.lastSpokenElement != null
                && generatorState.lastSpokenElement.index != nearestRouteElement.index
                && nearestRouteElement.isPostFixSpeakAble && nearestRouteElement.isSpeakAble
                && nearestRouteElement.index > generatorState.lastSpokenElement.index) {
                // Case two: the holder's last speakable element is the nearest one, and it is a
                // speakable postfix lying after the element spoken last.
                AppLogger.log(false, "navigation", "navigationLog", "******generator********Get Is First Postfix Instruction other than first one")
                finalGenString = instructionGenerator.buildSpokenInstruction(roundedDistance.toDouble(), nearestRouteElement)
            } else if (generatorState.lastSpokenElement != null && generatorState.lastspeakAbleElement != null
                && generatorState.lastspeakAbleElement.routeElement.secondRepetedInstructionSpeakingThreashold > distanceToNextSpeakableRouteElement
                && generatorState.lastSpokenElement.routeElement.index == generatorState.lastspeakAbleElement.routeElement.index
                && !generatorState.lastspeakAbleElement.isSecondRepeated) {
                // Case three, once per element: the last spoken element is still the last
                // speakable one and the distance has fallen below its second-repeat threshold.
                // Without repetitiveness the result is an empty string, which is still posted and
                // still marks the element as spoken.
                AppLogger.log(false, "navigation", "navigationLog", "******generator********Get Is Second reapet available")
                var repeatedMsg = ""
                if (generatorState.lastspeakAbleElement.isRepetitivenessExists) {
                    repeatedMsg = "In ${NavigationUtils.formatDistance(roundedDistance.toDouble(), true)} ${generatorState.lastspeakAbleElement.vocalMsg}"
                }
                generatorState.lastspeakAbleElement.isSecondRepeated = true
                generatorState.lastspeakAbleElement.increaseSpeakingCounter()
                generatorState.lastspeakAbleElement.spoken()
                generatorState.lastSpokenElement = generatorState.lastspeakAbleElement
                finalGenString = repeatedMsg
            } else if (distanceToNextSpeakableRouteElement < speakingDistance
                || distanceToNextSpeakableRouteElement < (if (nextSpeakAble == null) 0.0
                else nextSpeakAble.routeElementInstructionPart.minimThresholdDistanceToSpeakInMeters.toDouble())) {
                // Case four: the distance is within the look-ahead or under the next element's
                // minimum speaking distance.
                AppLogger.log(false, "navigation", "navigationLog", "******generator********Get Is instruction valid to speak with distance")
                val roundedDistanceValue = roundedDistance.toDouble()
                // Skipped inside a roundabout, before a speakable postfix instruction, or when the
                // next speakable element has no further speakable element after it; the final
                // instruction is left to the arrival check.
                if (!nearestRouteElement.routeElement.routeElementGeoPart.isRoundaboutPoint
                    && (nextSpeakAble == null || !nextSpeakAble.routeElementInstructionPart.isPostFixInstruction || !nextSpeakAble.isSpeakAble)
                    && nextSpeakAble != null && nextSpeakAble.nextSpeakAbleElement != null) {
                    if (nextSpeakAble.isSpeakAble
                        && (generatorState.lastSpokenElement == null || generatorState.lastSpokenElement.index != nextSpeakAble.index)) {
                        // First time for this next element: speak it, prefixed with the rounded
                        // distance when isShouldSpeakDistance is set. Example: 150 m left at 10
                        // m/s is within 182 m.
                        AppLogger.log(false, "navigation", "navigationLog", "******generator******** getIsNextInstructionSpeakable")
                        nextSpeakAble.increaseSpeakingCounter()
                        finalGenString = if (nextSpeakAble.routeElementInstructionPart.isShouldSpeakDistance) {
                            "In ${NavigationUtils.formatDistance(roundedDistanceValue, true)} ${nextSpeakAble.vocalMsg}"
                        } else {
                            nextSpeakAble.vocalMsg
                        }
                        generatorState.lastSpokenElement = nextSpeakAble
                        nextSpeakAble.spoken()
                    } else if (generatorState.lastSpokenElement != null && nextSpeakAble.isSpeakAble
                        && nextSpeakAble.routeElementInstructionPart != null
                        && nextSpeakAble.index == generatorState.lastSpokenElement.index
                        && kilometerPerHour > distanceToNextSpeakableRouteElement) {
                        // Already spoken: it repeats only when the distance left is below the
                        // speed value, for example under 36.4 m at 10 m/s. The repeat is blanked
                        // when this element's distance to the next instruction is under 100 m.
                        var repeatedMsg = ""
                        if (nextSpeakAble.isRepetitivenessExists) {
                            repeatedMsg = nextSpeakAble.vocalMsg
                        } else {
                            AppLogger.log(false, "navigation", "navigationLog", "******generator******** nearestRouteElement.getNextSpeakAbleElement().isRepetitivenessExists() === false")
                        }
                        nextSpeakAble.increaseSpeakingCounter()
                        nextSpeakAble.spoken()
                        generatorState.lastSpokenElement = nextSpeakAble
                        if (nearestRouteElement.routeElement.distanceInMetersToNextInstruction < 100.0) {
                            repeatedMsg = ""
                        }
                        finalGenString = repeatedMsg
                    } else {
                        finalGenString = null
                    }
                } else {
                    AppLogger.log(false, "navigation", "navigationLog", "******generator******** insideRoundAbout || getIsBeforePostfixInstruction || getIsLastInstruction")
                    finalGenString = null
                }
            } else {
                finalGenString = null
            }

            if (finalGenString != null) {
                AppLogger.log(false, "navigation", "navigationLog", "\n")
                MapLanguages.logNavigation("Final Generated string =$finalGenString")
                AppLogger.log(false, "navigation", "navigationLog", "\n")
                AppLogger.log(false, "navigation", "navigationLog", "post new GeneratedStringEvent -> Final Generated string =$finalGenString")
                EventBus.getDefault().post(GeneratedStringEvent(generatedString = finalGenString))
                // the first instruction no longer needs to be announced
                firstInstructionPending = false
            }

            // The arrival check runs on every on-route fix that gets this far, whatever the speech
            // cases chose.
            val lastRouteElement = speakAbleElements!![speakAbleElements!!.size - 1]
            val lastRouteElementIndex = lastRouteElement.index
            // try to estimate distance from last point of the route
            val endRouteElementIndex = speakAbleElements!!.size - 1

            // Straight-line metres from the raw fix (not the snapped point) to the last geometry
            // point of the last element, or of the element before it when the last has zero
            // length. A lone zero-length element falls back to 30.
            val distanceToRouteEnd: Double = if (lastRouteElement.routeElement.totalLengthInMeters.toDouble() > 0.0) {
                val lastGeomPoint =
                    lastRouteElement.routeElement.routeElementGeoPart.getGeomPath()
                        .last()
                val lastPointLocation = Location("gps")
                lastPointLocation.latitude = lastGeomPoint.latitude
                lastPointLocation.longitude = lastGeomPoint.longitude

                location.distanceTo(lastPointLocation).toDouble()
            } else if ((endRouteElementIndex - 1) >= 0) {
                val lastGeomPoint =
                    speakAbleElements!![endRouteElementIndex - 1].routeElement.routeElementGeoPart.getGeomPath()
                        .last()
                val lastPointLocation = Location("gps")
                lastPointLocation.latitude = lastGeomPoint.latitude
                lastPointLocation.longitude = lastGeomPoint.longitude

                location.distanceTo(lastPointLocation).toDouble()
            } else {
                30.0
            }

            // if it is the ultimate instruction, then it would typically be located at the nearestRouteElement object or at the last object
            if (!arrivalAnnounced && (nearestRouteElement.index == lastRouteElementIndex || this.statePreserver?.nextSpeakAbleElement?.index == lastRouteElementIndex) && distanceToRouteEnd < lastRouteElement.minimumDistanceToSpeak)
            {
                // Fires once per route, when the nearest element or statePreserver's next
                // speakable element is the last one and the fix is within its
                // minimumDistanceToSpeak. A non-speakable last element still posts an event, with
                // a null string.
                arrivalAnnounced = true
                val x: String? = if (lastRouteElement.isSpeakAble) lastRouteElement.vocalMsg else null
                lastRouteElement.increaseSpeakingCounter()
                lastRouteElement.spoken()
                val finalHolder = instructionGenerator.holder as TBTAlgoStatePreserver
                // Records the holder's nearest element as the last spoken one.
                finalHolder.lastSpokenElement = finalHolder.nearestSpeakAbleElement

                MapLanguages.logNavigation("Generated string for last object =$x")
                AppLogger.log(false, "navigation", "navigationLog", "post new GeneratedStringEvent -> Generated string for last object =$x")
                EventBus.getDefault().post(GeneratedStringEvent(x))
                // A new Timer runs NavigationStartTask once after 2000 ms.
                Timer().schedule(NavigationStartTask(),2000L)

            }
            lastLocation = location
        } else {
            lastLocation = location
            // reroute event to be thrown.
            MapLanguages.logNavigation("$location NearestRouteElement in full Path= null")

            // Each unmatched fix counts, and the fifth in a row posts DiversionEvent and restarts
            // the count. Example: four misses, a match, then five misses post one event, on the
            // last of those five.
            if (++divertCount > 4) {
                AppLogger.log(false, "alternativeRoute", "alternativeRouteLog", "Raw DiversionEvent() is thrown from deep within the navigation engine")
                AppLogger.log(false, "navigation", "navigationLog", "Raw DiversionEvent() is thrown from deep within the navigation engine")
                EventBus.getDefault().post(DiversionEvent())
                divertCount = 0
            }
        }
    }

    /**
     * Replaces the route and rebuilds all per-route state. A null route only stops navigation and
     * returns before any reset, leaving the old elements and counters in place. Totals are set
     * before the first instruction is posted because postTurnInstruction reads them, and
     * lastSpokenElement is cleared first.
     */
    fun setRoute(routeSummary: RouteSummary?) {
        this.route = routeSummary
        if (routeSummary == null) {
            isStopped = true // indicate that the instruction should be stopped
            return
        }
        (this.instructionGenerator.holder as TBTAlgoStatePreserver).lastSpokenElement = null
        this.remainingDistance = routeSummary.computeTotalDistance()
        this.totalDuration = routeSummary.computeTotalTime()

        if (routeSummary.routeElements.count() >= 1) {
            // create and fill Speakable RouteElements.
            this.speakAbleElements = null
            this.speakAbleElements = ArrayList(routeSummary.routeElements.size)
            // Each loop step links the current element to the following route element, appends it,
            // and starts the next one linked back to the element just appended; the last one is
            // appended after the loop with no following element. Example: three route elements
            // give A linked to B, B linked to C, and C with none.
            var currentElement: SpeakAbleRouteElement? =
                SpeakAbleRouteElement(routeSummary.routeElements[0])
            currentElement!!.previousRouteElement = null
            currentElement.nextRouteElement = null

            for (x in 1 until routeSummary.routeElements.size) {
                val routeElement = routeSummary.routeElements[x]
                currentElement!!.nextRouteElement = routeElement
                speakAbleElements!!.add(currentElement)
                val previousElement: RouteElement = currentElement.routeElement
                currentElement = SpeakAbleRouteElement(routeElement)
                currentElement.previousRouteElement = previousElement
            }
            // adds the last Route Element
            speakAbleElements!!.add(currentElement!!)

            // A second pass after the list is complete, so each element can search the whole list
            // for its next and last speakable elements.
            for (k in 0 until speakAbleElements!!.size) {
                currentElement = speakAbleElements!![k]
                currentElement?.findAndSetNextSpeakAbleElement(speakAbleElements)
                currentElement?.findAndSetLastSpeakAbleElement(speakAbleElements)
            }
        }

        try {
            // Runs only when firstInstructionPending was set beforehand; a null list makes the !!
            // throw, and the catch logs it.
            if (firstInstructionPending && speakAbleElements!!.size > 0)
            {
                firstInstructionPending = false
                val firstObject = speakAbleElements!![0]
                // Posts the first element's UI before its spoken message, which uses the element's
                // distance to its next instruction.
                postTurnInstruction(firstObject)
                val distance = firstObject.routeElement.distanceInMetersToNextInstruction
                val firstFinalGenString =
                    instructionGenerator.buildDistanceMessage(distance, firstObject)

                MapLanguages.logNavigation("Final Generated string for first object =$firstFinalGenString")
                AppLogger.log(false, "navigation", "navigationLog", "post new GeneratedStringEvent -> Generated string for first object =$firstFinalGenString")
                EventBus.getDefault().post(GeneratedStringEvent(generatedString = firstFinalGenString))

            }
        } catch (e: java.lang.Exception) {
            AppLogger.log(false, "navigation", "navigationLog", "speakFirstInstructionIfApplicable() post new GeneratedStringEvent -> Exception ${Log.getStackTraceString(e)}")
            e.stackTrace.toString()
        }
        // These resets follow the first announcement, so statePreserver is reset only after that
        // message was built.
        this.historian = null
        divertCount = 0 //reset
        if (this.statePreserver != null) this.statePreserver!!.resetState()

        // reset the algo
        this.nearestElementIndex = -1
        this.accumulatedEta = 0
        // Clears the shared static flag for every instance.
        pendingReset = false
        this.isStopped = false
        this.arrivalAnnounced = false
    }

    /**
     * Posts a UI event for the given element with its distance to the next instruction,
     * remainingDistance, totalDuration (not the reduced ETA), the override or display text in
     * locale, its icon and its exit info.
     */
    fun postTurnInstruction(firstObject: SpeakAbleRouteElement) {

        val resourceIcon = NavigationUtils.getTbtIconRes(firstObject.routeElement.imageName)
        val distanceInMeters = firstObject.routeElement.distanceInMetersToNextInstruction.toLong()
        NavigationUtils.formatDistance(NavigationUtils.roundDistance(distanceInMeters.toDouble()).toDouble(), false)

        val displayInstruction = firstObject.routeElement.getDisplayMsg(locale)
        val overridenInstruction = firstObject.routeElement.getOverriddenDisplayMsg(locale) ?: displayInstruction
        val isExitInfoAvailable = firstObject.routeElement.isHasExitInfo
        val exitInfoInstruction = firstObject.routeElement.exitText

        var  navigationUiInfo = NavigationUiInfoEvent(distanceInMeters.toInt(), remainingDistance, totalDuration, overridenInstruction, resourceIcon, isExitInfoAvailable, exitInfoInstruction)
        EventBus.getDefault().post(navigationUiInfo)
    }
    companion object {
        /**
         * Exposed to Java as a static field; in this class only setRoute writes it.
         */
        @JvmField
        var pendingReset = false
    }

    /**
     * Keys of the three historian entries: the element before, at and after the nearest one.
     */
    enum class HistorianIndex {
        LastRouteElementIndex,
        CurrentRouteElementIndex,
        NextRouteElementIndex
    }

    enum class NavigationActionStatus {
        Speak,
        Diverted,
        Destination,
    }
}
