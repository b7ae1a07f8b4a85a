/*
 * Runs fused location updates while the service is started and passes each fix on to storage and
 * EventBus. onCreate builds the client, the callback, a high-accuracy request and a dedicated
 * HandlerThread whose looper receives the callbacks, so onNewLocation runs off the main thread.
 * onStartCommand registers updates once, guarded by the started flag, and onDestroy removes them
 * and stops the looper. Each non-null fix is saved, put in LocationHolder and then published: a
 * raw event always, and a LocationEvent only for fixes that pass the quality checks.
 */
package app.location4

import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import org.greenrobot.eventbus.EventBus
import app.location.events.LocationEvent
import app.location.events.LocationReceivedEvent
import app.logging.AppLogger
import app.util.AppUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import location.LastLocationStore
import app.location.LocationHolder

/**
 * A started-only location service. Fixes come in on a private handler thread and are published on
 * EventBus.
 */
abstract class BaseLocationService : Service() {
    /**
     * Taken from the runtime class, so each subclass gets its own thread name.
     */
    private val tag = javaClass.simpleName


    private lateinit var locationRequest: LocationRequest
    private lateinit var fusedClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    private lateinit var serviceHandler: Handler
    /**
     * Guards against registering the callback twice; it is true while a request is registered or
     * being registered.
     */
    private var started = false

    override fun onBind(intent: Intent?): IBinder? {
        AppLogger.log(
            pushLog = false,
            folderName = "location",
            fileName = "locationLog",
            line = "XXX::  onBind() called"
        )

        // Binding is refused with null, so the service can only be started and stopped.
        return null
    }



    override fun onCreate() {
        AppLogger.log(
            pushLog = false,
            folderName = "location",
            fileName = "locationLog",
            line = "XXX::  onCreate() called"
        )


        fusedClient = LocationServices.getFusedLocationProviderClient(this)
        // Forwards only the last fix of each batch; that value can be null, and onNewLocation
        // drops it.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)

                onNewLocation(locationResult.lastLocation)
            }
        }


        // interval and fastestInterval are read once here, so changing them later does not alter a
        // running request.
        locationRequest = LocationRequest().apply {
           setInterval(interval)
            setFastestInterval(fastestInterval)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }


        // The thread is not kept in a field; onDestroy stops it through serviceHandler.looper.
        val handlerThread = HandlerThread(tag)
        handlerThread.start()


        // This looper is passed to requestLocationUpdates, so the callbacks run on this thread.
        serviceHandler = Handler(handlerThread.looper)
    }


    /**
     * Subclasses may override this to poll at another rate.
     */
    open val interval: Long
        get() = LocationTimings.TIMEOUT_MILLIS


    /**
     * Half of interval, so 10000 ms gives 5000 ms; overriding interval moves this value too unless
     * it is overridden as well.
     */
    open val fastestInterval: Long
        get() = interval / 2


    /**
     * The previous published fix, handed to LocationEvent as previousLocation.
     */
    private var lastLocation: Location? = null



    /**
     * Runs on the handler thread. The store and LocationHolder are updated before the events are
     * posted, so subscribers that read them see the new fix.
     */
    open fun onNewLocation(location: Location?) {


       if ( location == null) return


        AppLogger.log(
            pushLog = false,
            folderName = "location",
            fileName = "locationLog",
            line = "new Location fix from BaseLocationService -> location ="  + AppUtils.describeLocation(location) + "\""
        )

        val s = "XX::   onNewLocation available with location =" + AppUtils.describeLocation(location)
        AppLogger.log(
            pushLog = false,
            folderName = "location",
            fileName = "locationLog",
            line = s

        )

        AppLogger.log(
            pushLog = false,
            folderName = "location",
            fileName = "locationLog",
            line = "XX::  LocationEvent will be sent"

        )

        LastLocationStore.getInstance().saveLocation(location, applicationContext)
        LocationHolder.location = location


        publishLocation(location)


        // Set only after publishing, so publishLocation still sees the earlier fix as
        // lastLocation; the first fix goes out with previousLocation null.
        lastLocation =  location



    }



    fun publishLocation( location : Location) {



        // LocationReceivedEvent is posted for every fix, whatever its quality.
        val rawLocationEvent  = LocationReceivedEvent()
        rawLocationEvent.location = location
        EventBus.getDefault().post(rawLocationEvent)



        // Ends true when any check below fails, and true stops the LocationEvent.
        var isBestForNavigation = true


        // Checks run in order and the first one that fails ends the block: accuracy above 20 m, no
        // accuracy, negative accuracy, no speed, no bearing. Accuracy 15 m with speed and bearing
        // passes, while 25 m fails at the first check.
        run {
            if (location.accuracy > 20F) {
                isBestForNavigation = true
                return@run
            }
            if (!location.hasAccuracy()) {
                isBestForNavigation = true
                return@run
            }
            if (location.accuracy < 0) {
                isBestForNavigation = true
                return@run
            }
            if (!location.hasSpeed()) {
                isBestForNavigation = true
                return@run
            }
            if (!location.hasBearing()) {
                isBestForNavigation = true
                return@run
            }

            isBestForNavigation = false
        }


        if (!isBestForNavigation) {
            AppLogger.log(
                pushLog = false,
                folderName = "location",
                fileName = "locationLog",
                line = "XX::  BestForNavigationLocationEvent will be sent"

            )
        }


        // Only fixes that passed every check reach the LocationEvent below.
        if (isBestForNavigation) {
            return
        }
        val locationEvent = LocationEvent()
        locationEvent.location = location
        locationEvent.previousLocation = lastLocation
        EventBus.getDefault().post(locationEvent)

    }




    /**
     * Not synchronized itself; onStartCommand calls it under the service lock. started is reset on
     * a SecurityException, so a later start can try again.
     */
    fun startLocationUpdates() {
        if (started) return
        this.started = true
        try {
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, serviceHandler.looper)
        } catch (e: SecurityException) {
            this.started = false
        }
    }



    /**
     * Every start intent ends up here, and repeated starts don't register updates again because of
     * the started flag.
     */
    @Synchronized
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        AppLogger.log(
            pushLog = false,
            folderName = "location",
            fileName = "locationLog",
            line = "XXX::  onStartCommand() called"
        )


        startLocationUpdates()


        // Tells the system to not try to recreate the service after it has been killed.
        return START_NOT_STICKY
    }


    override fun onDestroy() {
        AppLogger.log(
            pushLog = false,
            folderName = "location",
            fileName = "locationLog",
            line = "XXX::  onDestroy() called"
        )

        // A SecurityException here is swallowed, and started then stays true.
        try {
            fusedClient.removeLocationUpdates(locationCallback)
            started = false
        } catch (e: SecurityException) {

        }

        // Stops the handler thread's loop, and messages still queued are removed on the next line.
        serviceHandler.looper.quit()
        serviceHandler.removeCallbacksAndMessages(null)
    }

}
