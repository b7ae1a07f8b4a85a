/*
 * Tracks whether successive location fixes cross into or out of a polygon, and reports the
 * direction to a listener that is held weakly. Location events arrive from the event bus on a
 * background thread. Each event is wrapped in a DetectionRunnable and posted to `handler`, so the
 * polygon tests run on that handler's looper. Nothing in this class creates the handler or its
 * thread; they are public vars, and events are dropped while `handler` is null. stop() unregisters
 * from the bus and then tears both down.
 */
package app.stadium.menu

import android.location.Location
import android.os.Handler
import android.os.HandlerThread
import app.stadium.model.Coordinate
import com.google.android.gms.maps.model.LatLng
import com.zendanex.itraffic.worldcup.model.BorderCrossingDirection
import app.location.events.LocationEvent
import java.lang.ref.WeakReference
import alerts.GeofenceGeometry
import app.logging.AppLogger
import app.util.AppUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The listener sits behind a WeakReference, so once the listener has been collected, crossings are
 * no longer reported and nothing fails.
 */
class AreaBorderCrossingDetector(
    points: ArrayList<Coordinate>,
    private val detectorRef: WeakReference<BorderCrossingListener>
) {

    /**
     * Kept as a List, but onLocationReceivedEvent casts it back to ArrayList; that cast holds
     * because the constructor only accepts an ArrayList.
     */
    private val points: List<Coordinate> = points
    var handlerThread: HandlerThread? = null
    var handler: Handler? = null

    /**
     * Unregistering first stops new runnables from being posted during teardown.
     * removeCallbacksAndMessages(null) then discards every detection still queued before the
     * thread quits.
     */
    fun stop() {
        AppLogger.log(false,"navToStadium",
            "navToStadiumLog",
            "AreaBorderCrossingDetector stop() ")
        AppUtils.unregisterBus(this)

        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quit()
        handler = null
        handlerThread = null
    }

    /**
     * BACKGROUND delivers off the main thread. Every event must carry a current location, because
     * `!!` throws on null. The runnable gets a fresh weak reference to this detector, so a queued
     * runnable does not keep the detector alive.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onLocationReceivedEvent(locationEvent: LocationEvent) {
        AppLogger.log(false,"navToStadium",
            "navToStadiumLog",
            "AreaBorderCrossingDetector new Location fix posting message")
        handler?.post(
            DetectionRunnable(
                location = locationEvent.location!!,
                lastLocation = locationEvent.previousLocation,
                points = points as ArrayList<Coordinate>,
                detectorRef = WeakReference(this)
            )
        )
    }

  /**
   * Compares the inside/outside state of the previous fix and the current fix against the same
   * polygon, which is rebuilt as a LatLng list on each run.
   */
  class DetectionRunnable(
        val location: Location,
        val lastLocation: Location?,
        val points: ArrayList<Coordinate>,
        val detectorRef: WeakReference<AreaBorderCrossingDetector>
    ) : Runnable {

        override fun run() {

            AppLogger.log(false,"navToStadium",
                "navToStadiumLog",
                "AreaBorderCrossingDetector runnable about to process message : lastLocation = $lastLocation"+ " currentLocation = $location")
            // With no previous fix there is nothing to compare against, so the first fix of a
            // stream never reports a crossing.
            if (lastLocation != null) {
                val isLastKnownWithinGeofence = GeofenceGeometry.isLocationInPolygon(lastLocation, points.map { LatLng(it.latitude, it.longitude) })
                val isLocationWithinGeofence = GeofenceGeometry.isLocationInPolygon(location, points.map { LatLng(it.latitude, it.longitude) })

                AppLogger.log(false,"navToStadium",
                    "navToStadiumLog",
                    "AreaBorderCrossingDetector runnable  isLastKnownWithinGeofence?$isLastKnownWithinGeofence | isLocationWithinGeofence=$isLocationWithinGeofence")
                // Example: previous fix outside and current fix inside gives ENTER. Previous
                // inside and current outside gives EXIT. Both inside or both outside is only
                // logged.
                when {
                    (isLocationWithinGeofence && !isLastKnownWithinGeofence) -> {
                        AppLogger.log(false,"navToStadium",
                            "navToStadiumLog",
                            "AreaBorderCrossingDetector runnable  Enter to geofence was detected")
                        // Two weak hops are made, first to the detector and then to its listener.
                        // If either has been collected, the crossing is dropped.
                        detectorRef.get()?.detectorRef?.get()?.onBorderCrossed(
                            BorderCrossingDirection.ENTER
                        )
                    }
                    (isLastKnownWithinGeofence && !isLocationWithinGeofence) -> {
                        AppLogger.log(false,"navToStadium",
                            "navToStadiumLog",
                            "AreaBorderCrossingDetector runnable  Exit from geofence was detected")
                        detectorRef.get()?.detectorRef?.get()?.onBorderCrossed(
                            BorderCrossingDirection.EXIT
                        )
                    }
                    else -> {
                        AppLogger.log(false,"navToStadium",
                            "navToStadiumLog",
                            "AreaBorderCrossingDetector runnable  No conditions were met to report anything!")
                    }
                }
            }
        }
    }
}
