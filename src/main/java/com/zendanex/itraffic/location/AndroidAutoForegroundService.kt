/*
 * Runs an Android Auto foreground location service whose notification has no tap action and which
 * can replace real locations with simulated ones. EventBus start and stop events on the main
 * thread create or tear down a SimulatedLocationGenerator and toggle simulatedVersion. While that
 * flag is set, onNewLocation drops incoming fixes instead of passing them to the base class. The
 * started flag lives in the companion object, so it is shared by every instance in the process.
 */
package com.zendanex.itraffic.location

import android.app.PendingIntent
import android.location.Location

import app.alerts.SimulatedLocationCallback
import app.androidauto.model.AndroidAutoSimulatedRouteStartEvent
import app.androidauto.model.AndroidAutoSimulatedRouteStopEvent
import app.geofence.Geofence
import app.geofence.Geofence.GeoUtils.describe
import app.location4.BaseForegroundTextUpdateLocationService
import app.simulation.SimulatedLocationGenerator

import com.zendanex.itraffic.R

import app.logging.AppLogger

import java.util.concurrent.TimeUnit

open class AndroidAutoForegroundService : BaseForegroundTextUpdateLocationService() {

    /**
     * The channel id and name, together with notification id 3, are handed to the base class for
     * this service's notification.
     */
    final override fun getChannelId(): String = "wain_android_auto"
    final override fun getChannelName(): String = "Wain Android Auto"
    final override fun getActionReceiverClass(): Class<*> = AndroidAutoForegroundServiceBroadcastReceiver::class.java
    final override fun getContentIntent(): PendingIntent? = null // Don't open the app
    final override fun getSmallIcon(): Int = R.drawable.notification_icon_android_auto


    /**
     * Stops any running simulator before creating a new one, so repeated start events never leave
     * two generators running. Both handlers are synchronized on the service, so a start and a stop
     * cannot interleave.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    @Synchronized
    open fun onAndroidAutoSimulatedRouteStart(event: AndroidAutoSimulatedRouteStartEvent) {
        AppLogger.logWithTitle("Android auto simulation start", "Android auto simulation start was requested!!!" )
        AppLogger.log(false, "androidAutoSim", "androidAutoSimLog", "onAndroidAutoSimulatedRouteStart Event arrived at the android AndroidAutoForegroundService" )
        simulatedVersion = true
        simulator?.stop()
        simulator = SimulatedLocationGenerator(this.applicationContext , SimulatedLocationCallback(this))
        simulator?.start()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    @Synchronized
    open fun onAndroidAutoSimulatedRouteStop(event: AndroidAutoSimulatedRouteStopEvent) {
        AppLogger.log(false, "androidAutoSim", "androidAutoSimLog", "onAndroidAutoSimulatedRouteStart Event arrived at the android AndroidAutoForegroundService" )
        // A stop with no running simulation returns early, leaving simulatedVersion unchanged and
        // logging nothing under the end title.
        if(simulator == null) return
        AppLogger.logWithTitle("Android auto simulation end", "Android auto simulation end was requested!!!" )
        simulatedVersion = false
        simulator?.stop()
        simulator = null
    }

    final override fun loadContentTitle(): String {
        return getString(R.string.android_auto_notification_title)
    }

    final override fun loadContentText(): String {
        return getString(R.string.android_auto_notification_description)
    }

    companion object {
        /**
         * One second, returned through interval as the update period: 1 s becomes 1000 ms.
         */
        val intervalMillis: Long = TimeUnit.SECONDS.toMillis(1)
        /**
         * Backs isServiceStarted and setServiceStarted. Because it sits in the companion, its
         * value outlives any single service instance.
         */
        var simulationActive = false
    }

    final override fun onCreate() {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "AndroidAutoForegroundService onCreate()")
        super.onCreate()
    }

    final override fun onDestroy() {
        super.onDestroy()
        AppLogger.log(false, "androidAuto", "androidAutoLog", "AndroidAutoForegroundService onDestroy()")
    }

    final override fun isServiceStarted(): Boolean = simulationActive

    final override fun setServiceStarted(started: Boolean) {
        simulationActive = started
    }


    /**
     * Non-null only between a start event and the matching stop event.
     */
    var simulator: SimulatedLocationGenerator? = null
    var simulatedVersion = false


    /**
     * Specifies the time interval in milliseconds at which location updates will be provided.
     * @return The time interval in milliseconds.
     */
    final override val interval: Long
        get() = intervalMillis

    final override fun getNotificationId(): Int = 3

    final override fun getTickerText(): String {
        return getString(R.string.android_auto_notification_title)

    }

    /**
     * Callback method triggered when a new location is received.
     * @param location The newly received location.
     */
    final override fun onNewLocation(location: Location?) {
        val geafences = Geofence.boundaryPoints
        AppLogger.log(false, "androidAutoSim", "androidAutoSimLog", "onNewLocation" + location.describe() + " is simulatedVersion?" + simulatedVersion)

        // Fixes are forwarded only while no simulation runs. During a simulation they are just
        // logged, so they never reach the base class handling.
        if( simulatedVersion == false) {
            super.onNewLocation(location)
        } else {
            AppLogger.log(false, "androidAutoSim", "androidAutoSimLog", "real location blocked on  AndroidAutoForegroundService location =" + location.describe())
        }
    }

}
