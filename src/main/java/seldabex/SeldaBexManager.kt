/*
 * Holds SeldaBex state for navigation as an EventBus subscriber. Repository events refresh
 * allSpeedCameras, a route summary snaps those entries to its points, and navigation-stop or
 * new-route events reset that state. While isNavigating is set, each location event is moved ahead
 * along its bearing, stored in adjustedLocation and followed by a SeldaBexDetector posted on
 * handler, so handler must exist before then. playCameraSound and shouldPlayCameraSound pick and
 * gate the alert using voice status, snapping state and speed, and spokenTimestamps feeds the
 * repeat window in getRecentlySpokenCameras.
 */
package seldabex

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.HandlerThread
import app.camera.timesignature.SeldaBex
import app.config2.ConfigRepository
import app.map.analytics.MapSymbolAnalytics
import app.map.model2.SeldaBexDataSourceAvailableEvent
import app.map.model2.SeldaBexUpdatedEvent
import app.seldabex.mapping.SeldaBexRepository
import app.geo.FeatureUtils
import app.util.ParcelUtils
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.logging.AppLogger
import model.route.NavigationStartedEvent
import model.route.NavigationStoppedEvent
import model.route.NewRouteRequestedEvent
import model.route.RouteCounts
import model.route.RouteSummary
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.zendanex.itraffic.msgmaps.seldabex.Entity.SeldaBexType
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.soundEngine.SoundEngineFactory
import com.zendanex.msgcommons.soundEngine.SeldaBexSoundType
import com.zendanex.msgcommons.soundEngine.VoiceStatus
import app.util.AppUtils.Companion.isCollectionNotEmpty
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import route.model.RouteSegment
import sound.SpeedCameraSounds
import sound.VoiceStatusHolder
import app.location.LocationHolder
import app.location.events.LocationEvent
import camera.SpeedCameraEvent

/**
 * Main manager of speed cameras:
 * - Finds cameras close-by user when camera found close-by user speed (or navigation is live)
 * - Plays audio when user close-by speed camera
 */
object SeldaBexManager {

    /**
     * While false, onBestForNavigationLocationEvent returns at once.
     */
    @JvmField var isNavigating: Boolean = false
    /**
     * Latest location after onBestForNavigationLocationEvent moves it ahead along its bearing.
     */
    var adjustedLocation: Location? = null
    @JvmField var handlerThread: HandlerThread? = null
    /**
     * Must be non-null while navigating, because each navigation location event posts to it with
     * !!.
     */
    @JvmField var handler: Handler? = null

    /**
     * Null until navigation starts or a VoiceStatusHolder event arrives; null does not count as
     * MUTED in shouldPlayCameraSound.
     */
    private var voiceStatus: VoiceStatus? = null
    /**
     * True once a route summary arrives, false again when navigation stops.
     */
    var cameraSnapped = false
    /**
     * Segments from the last route summary; trimmed by RouteCounts events and cleared when a new
     * route is requested.
     */
    var mlsList: List<RouteSegment>? = null
    /**
     * Points the entries were snapped against; null until a summary with points arrives.
     */
    var routePoints: List<GeoPoint>? = null
    private var seldaBexEnabled: Boolean = false

    /**
     * Cleared both when navigation stops and when a new route is requested.
     */
    var lastSnappedCamera: SeldaBexWithDistance? = null
    /**
     * Only has an effect together with a MUTED voice status in shouldPlayCameraSound.
     */
    @JvmField var soundDisabled: Boolean = false

    /**
     * The engine is built on the first playCameraSound call and reused after that.
     */
    private val soundEngineLazy = lazy {
        SoundEngineFactory.createEngine(
                SoundEngineFactory.SoundEngineFacadeValue.SOUND_ENGINE_MEDIA_PLAYER,
                ConsumerItrafficApp.context,
                RemoteMapSettingsSource()
        )
    }

    /**
     * Replaced as a whole from the repository on data-source, update and navigation-stopped
     * events.
     */
    var allSpeedCameras: Set<SeldaBex> = emptySet()
    /**
     * Rebuilt for each route summary that has points and emptied when a new route is requested.
     */
    var speedCamerasNearRoute: Set<SeldaBexWithDistance> = emptySet()

    /**
     * Values are millisecond timestamps compared with System.currentTimeMillis in
     * getRecentlySpokenCameras; navigation stop replaces the map with an empty one.
     */
    var spokenTimestamps = mutableMapOf<Int, Long>()

    /** Set by the detector while a passed camera's pause runs; DetectionResumeRunnable clears it. */
    var detectionPaused = false

    /** True once the tracked camera's sound has played. */
    var initialized = false

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onBestForNavigationLocationEvent(locationEvent: LocationEvent) {
        if (!isNavigating) return

        // The event must carry a location; a null one throws here.
        val lastLocation = locationEvent.location!!
        // Speed in m/s truncated to whole meters, e.g. 13.9 becomes 13.
        var userSpeed = lastLocation.speed.times(1).toInt()
        val userCurrentLocation = ParcelUtils.unmarshall<Location>(ParcelUtils.marshall(lastLocation), Location.CREATOR)!!
        val heading = userCurrentLocation.bearing.toDouble()
        val currentLocationPoint =
                Point.fromLngLat(userCurrentLocation.longitude, userCurrentLocation.latitude)

        // project the user ahead by the distance travelled in one second
        val adjastedUserPoint = TurfMeasurement.destination(currentLocationPoint, userSpeed.toDouble(), heading, TurfConstants.UNIT_METERS)
        // Only latitude and longitude change; e.g. at 20 m/s and bearing 90, the point moves 20 m
        // east, while speed, bearing and time keep their reported values.
        userCurrentLocation.latitude = adjastedUserPoint.latitude()
        userCurrentLocation.longitude = adjastedUserPoint.longitude()
        adjustedLocation = userCurrentLocation

        // A new SeldaBexDetector is posted for every location event, so detection runs through
        // handler rather than in this callback.
        handler!!.post(SeldaBexDetector())
    }

    @Subscribe
    fun onChangedMlsWhileNavigatingEvent(changedMLSWhileNavigatingEvent: RouteCounts) {
        // Without stored segments the event is ignored.
        val listCopy = mlsList ?: return
        var startIndex = -1
        for (i in listCopy.indices) {
            // Takes the first segment whose id equals the event's startIndex; if none matches,
            // mlsList stays unchanged.
            if (listCopy[i].id == changedMLSWhileNavigatingEvent.startIndex) {
                startIndex = i
                break
            }
        }

        startIndex.takeIf { it >= 0 }?.let {
            // Drops the segments before the match, e.g. ids [5, 6, 7] with startIndex 6 leave [6,
            // 7].
            mlsList = listCopy.subList(startIndex, listCopy.size)
        }
    }

    @Subscribe
    fun onNavigationResultAvailableEvent(navigationResultAvailableEvent: RouteSummary) {
        AppLogger.log(false, "speedCamera2", "speedCameraLog2" , " onNavigationResultAvailableEvent() called will snap nearby cameras")
        // cameraSnapped and mlsList are set before points are checked, so a summary without points
        // still sets them but keeps the previous speedCamerasNearRoute.
        cameraSnapped = true
        mlsList = navigationResultAvailableEvent.segments

        //finding speed cameras nearby mls
        val points =
                navigationResultAvailableEvent.points ?: return //points has to exist otherwise can't find nearby cameras
        routePoints = points

        // Entries for which findNearestRouteIndex returns nothing drop out through mapNotNull; the
        // others keep the pair's second value as an Int. The snap distance is 50 when no config is
        // loaded.
        speedCamerasNearRoute = allSpeedCameras
            .mapNotNull {
                FeatureUtils.findNearestRouteIndex(
                    it.location.asLatLng(),
                    routePoints!!,
                    (ConfigRepository.instance.get()?.seldabexSnapToRouteDistanceM ?: 50).toDouble()
                )?.second?.toInt()?.let(cameraOnRoute@ { cameraPosition ->
                    return@cameraOnRoute SeldaBexWithDistance(it, cameraPosition)

                })
            }
            .toSet()

        AppLogger.log(false, "speedCamera2", "speedCameraLog2" , " onNavigationResultAvailableEvent() total speed cameras near route is ${speedCamerasNearRoute.size}")

    }

    @Subscribe
    fun onNavigationStartedEvent(navigationStartedEvent: NavigationStartedEvent) {
        // Read once on each navigation start; UNMUTED is the default when no value is stored.
        val sharedPreferences = ConsumerItrafficApp.context.applicationContext
                .getSharedPreferences("nav_mute_state_repo", Context.MODE_PRIVATE)
        voiceStatus =
                VoiceStatus.fromTag(sharedPreferences.getInt("VOICE_ENABLEMENT_KEY", VoiceStatus.UNMUTED.tag))
    }

    @Subscribe
    fun onNavigationStoppedEvent(navigationStoppedEvent: NavigationStoppedEvent) {
        spokenTimestamps = mutableMapOf()
        lastSnappedCamera = null
        cameraSnapped = false
        // Reloads every entry from the repository so the next route snaps against its current
        // contents.
        allSpeedCameras =  SeldaBexRepository.instance.values().toSet()
    }

    @Subscribe
    fun onNewRouteWillBeRequestedEvent(newRouteRequestedEvent: NewRouteRequestedEvent) {
        AppLogger.log(false, "speedCamera2", "speedCameraLog2" , " onNewRouteWillBeRequestedEvent() will reset speed cameras near route")
        // Drops all route-derived data so nothing tied to the old route is used before the next
        // summary.
        lastSnappedCamera = null
        mlsList = null
        routePoints = null
        speedCamerasNearRoute = emptySet()
    }

    @Subscribe
    fun onVoiceStatusChangedEvent(voiceStatusChangedEvent: VoiceStatusHolder) {
        voiceStatus = voiceStatusChangedEvent.voiceStatus
    }

    /**
     * As a sticky subscriber it also receives the last posted event when it registers, so
     * allSpeedCameras fills even if the data was ready earlier; ASYNC runs it on a background
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    fun seldaBexOnDataSourceAvailable(event: SeldaBexDataSourceAvailableEvent) {
        AppLogger.log(false, "speedCamera2", "speedCameraLog2" , " seldaBexOnDataSourceAvailable() with speed cameras of size ${SeldaBexRepository.instance.values().size}")
        allSpeedCameras =  SeldaBexRepository.instance.values().toSet()
    }

    /**
     * Not sticky, so only updates posted after registration arrive here.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.ASYNC)
    fun seldaBexUpdated(event: SeldaBexUpdatedEvent) {
        AppLogger.log(false, "speedCamera2", "speedCameraLog2" , " seldaBexUpdated() with speed cameras of size ${SeldaBexRepository.instance.values().size}")
        allSpeedCameras = SeldaBexRepository.instance.values().toSet()
    }

    fun getRecentlySpokenCameras(): Set<Int> {
        // Keeps keys spoken within the window, e.g. with the default 300 s (300000 ms), a key
        // spoken 200 s ago stays and one spoken 300 s ago is dropped.
        return spokenTimestamps
                .filter {
                    val elapsed = System.currentTimeMillis() - it.value
                    elapsed < (ConfigRepository.instance.get()?.seldaBexMinimumTimeToSpeakSameCameraSeconds
                            ?: 300)
                            .times(1000)
                }
                .keys
    }

    fun playCameraSound(camera: SeldaBex) {
        // The when is used as a value, so it must cover every SeldaBexType.
        SpeedCameraSounds.soundType = when (camera.type) {
            SeldaBexType.SPEED -> SeldaBexSoundType.SPEED_CAMERA
            SeldaBexType.SEATBELT_MOBILE_SPEED -> SeldaBexSoundType.SEATBELT_MOBILE_SPEED
            SeldaBexType.SEATBELT_MOBILE -> SeldaBexSoundType.SEATBELT_MOBILE
        }
        soundEngineLazy.value.play(null, true)
        // The voice-alerts notification shows the camera-detected text for this alert.
        EventBus.getDefault().post(SpeedCameraEvent())
        // Only the two seatbelt-and-mobile types are logged to analytics; SPEED is not.
        if (camera.type == SeldaBexType.SEATBELT_MOBILE_SPEED || camera.type == SeldaBexType.SEATBELT_MOBILE) {
            MapSymbolAnalytics.logEvent(
                    "maps.seatbelt_and_mobile_camera_played",
                    mapOf("speed_camera" to camera),
                    System.currentTimeMillis()
            )
        }
    }

    fun shouldPlayCameraSound(camera: SeldaBex): Boolean {
        // Returns false when no position is known, and with MUTED voice either snapping or
        // soundDisabled also returns false.
        val position = LocationHolder.location ?: return false
        if (voiceStatus == VoiceStatus.MUTED && cameraSnapped) return false
        if (voiceStatus == VoiceStatus.MUTED && soundDisabled) return false
        // For example, 20 m/s × 3.6 = 72, which is at or above a limit of 70, so the sound
        // plays. A speed exactly equal to the limit also plays.
        val isUserSpeedMoreThanSeldaBexSpeed = (position.speed * 3.6f).toDouble() >= camera.speedLimit
        // Snapped route state plus a non-empty mlsList on the entry overrides its
        // disableNotificationSound flag.
        val isNavigatingAndHasMls = cameraSnapped && isCollectionNotEmpty(camera.mlsList)
        // A null flag counts as false.
        val isSoundShouldBeDisabled = camera.disableNotificationSound == true

        // The speed check always applies, e.g. flag set, not snapped and fast gives false, while
        // flag set, snapped with segments and fast gives true.
        val shouldPlayCameraSound =
                (!isSoundShouldBeDisabled || isNavigatingAndHasMls) && isUserSpeedMoreThanSeldaBexSpeed
        AppLogger.log(true, "sound", "soundLog", "shouldPlayCameraSound?$shouldPlayCameraSound because " +
                " (!isSoundShouldBeDisabled[${!isSoundShouldBeDisabled}] || " +
                "isNavigatingAndHasMls[]${isNavigatingAndHasMls}) " +
                "&& isUserSpeedMoreThanSeldaBexSpeed[$isUserSpeedMoreThanSeldaBexSpeed]"
        )
        return shouldPlayCameraSound
    }
}
