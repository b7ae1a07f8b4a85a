/*
 * Runs navigation towards a stadium parking and reports whether the user got into it as the
 * activity result. onCreate reads the parking name and border polygon from the intent, and for a
 * non-empty border it builds an AreaBorderCrossingDetector that holds this activity weakly, gives
 * it a fresh HandlerThread and registers it on the event bus. An ENTER crossing hands name and
 * border to the shared StadiumParkingSaver and may restart its thread; with no border, the
 * navigation engine's destination event counts as arrival. Both paths set isParkingEntered, which
 * finish() turns into RESULT_OK or RESULT_CANCELED.
 */
package com.zendanex.itraffic.worldcup.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import app.navigation.analytics.NavigationAnalytics
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.ui.activities.ConsumerNavigationActivity
import app.stadium.model.Coordinate
import com.zendanex.itraffic.worldcup.model.BorderCrossingDirection
import app.navigation.NavigationReachedDestinationEvent
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.logging.AppLogger
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.ThreadMode
import app.stadium.menu.AreaBorderCrossingDetector
import app.stadium.menu.BorderCrossingListener
import app.stadium.menu.StadiumParkingSaver
import stadium.StadiumUiUpdater
import app.util.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference

class StadiumNavigationActivity : ConsumerNavigationActivity(), BorderCrossingListener {

    private lateinit var parkingName: String
    private lateinit var borderPoints: ArrayList<Coordinate>
    /**
     * Stays null when the border list is empty, so every detector?.stop() is then a no-op.
     */
    private var detector: AreaBorderCrossingDetector? = null
    private var dialog: MaterialDialog? = null
    /**
     * Set only by an ENTER crossing or, without a border, by the destination event; read once in
     * finish().
     */
    private var isParkingEntered: Boolean = false

    /**
     * On finish, report to the caller whether the parking was entered.
     */
    override fun finish() {
        // Arrival also closes the analytics session as reached; either way the caller gets an
        // Intent with no extras.
        if (isParkingEntered) {
            NavigationAnalytics.navigationAnalyticsSessionManager.onUserReachedDestination()
            setResult(Activity.RESULT_OK, Intent())
        } else {
            setResult(Activity.RESULT_CANCELED, Intent())
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.registerBus(this)

        // A missing name extra falls back to the generic parking string.
        parkingName = intent.getStringExtra("parking_name_key") ?: getString(R.string.parking)
        // The border extra must be present because the property is non-null; an empty list turns
        // border detection off.
        borderPoints = intent.getSerializableExtra("border_points_key") as ArrayList<Coordinate>

        AppLogger.log(false, "navToStadium", "navToStadiumLog", "StadiumNavigationActivity will start Navigation with the following extras : parkingName = $parkingName | parking border = $borderPoints")

        if (borderPoints.isNotEmpty()) {
            val areaDetector = AreaBorderCrossingDetector(borderPoints, WeakReference<BorderCrossingListener>(this))
            detector = areaDetector
            if (borderPoints.isEmpty()) {
                AppLogger.log(false, "navToStadium", "navToStadiumLog", "AreaBorderCrossingDetector start() will not start because there is no border!")
            } else {
                AppLogger.log(false, "navToStadium", "navToStadiumLog", "AreaBorderCrossingDetector start() with a boarder points of size = ${borderPoints.size}")
                // Restart the detector's location handler thread
                areaDetector.handler?.removeCallbacksAndMessages(null)
                areaDetector.handlerThread?.quit()
                areaDetector.handler = null
                areaDetector.handlerThread = null
                // Any old thread is quit first, so each onCreate leaves the detector with exactly
                // one live thread.
                val thread = HandlerThread("AREA_BORDER_ENTRANCE_LOCATION_HANDLER_THREAD")
                areaDetector.handlerThread = thread
                // The thread must be started before its looper is read, because an unstarted
                // HandlerThread has no looper.
                thread.start()
                areaDetector.handler = Handler(thread.looper)
                AppUtils.registerBus(areaDetector)
            }
        }

    }

    /**
     * Stopping the detector and leaving the bus here means no crossing or destination callback
     * reaches a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        detector?.stop()
        dialog?.dismiss()

        AppUtils.unregisterBus(this)
    }

    /**
     * This Event is triggered when navigation software has decided that we reached our destination
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    @Suppress("Unused")
    fun onNavigationReachedDestinationEvent(navigationReachedDestinationEvent: NavigationReachedDestinationEvent) {
        // Priority 1 puts this ahead of default-priority subscribers, and EventBus allows
        // cancelEventDelivery only from a POSTING handler. Otherwise it throws EventBusException.
        AppLogger.log(false, "navToStadium", "navToStadiumLog", "StadiumNavigationActivity Navigation engine detected that user reached destination using conventional means for parking $parkingName!")

        // Stop the event from being delivered to lower-priority subscribers
        EventBus.getDefault().cancelEventDelivery(navigationReachedDestinationEvent)

        if (borderPoints.isEmpty()) {
            // Without border points, reaching the destination counts as entering the parking
            isParkingEntered = true
            // The detector is never built for an empty border, so this stop does nothing.
            detector?.stop()
            // The updater runs on the main thread whatever thread posted the event.
            runOnUiThread(StadiumUiUpdater(this))
        }
    }

    override fun onBorderCrossed(direction: BorderCrossingDirection) {
        AppLogger.log(false, "navToStadium", "navToStadiumLog", "StadiumNavigationActivity we have detected that the user entered the parking! ")
        // EXIT crossings are ignored, so leaving the area never clears isParkingEntered.
        if (direction == BorderCrossingDirection.ENTER) {
            isParkingEntered = true
            detector?.stop()
            AppLogger.log(false, "navToStadium", "navToStadiumLog", "StadiumNavigationActivity startDetectingParking()")
            AppLogger.log(false, "navToStadium", "navToStadiumLog", "StadiumParkingSaver startParkingSavingSession()")
            // The saver is a single shared object, so a later entry overwrites this name and
            // border.
            StadiumParkingSaver.parkingName = parkingName
            StadiumParkingSaver.parkingPoints = borderPoints
            // In the background or without a border, the saver only gets name and points here; no
            // handler thread is started for it.
            if (ConsumerItrafficApp.isInBackground()) {
                AppLogger.log(false, "navToStadium", "navToStadiumLog", "StadiumParkingSaver app already in background will save once and die!")
            } else if (borderPoints.isEmpty()) {
                AppLogger.log(false, "navToStadium", "navToStadiumLog", "StadiumParkingSaver we have no boundaries defined so will save once and die!")
            } else {
                AppLogger.log(false, "navToStadium", "navToStadiumLog", "StadiumParkingSaver app in foreground will register a location handler")
                // Restart the parking saver's location handler thread
                StadiumParkingSaver.handler?.removeCallbacksAndMessages(null)
                StadiumParkingSaver.handlerThread?.quit()
                StadiumParkingSaver.handler = null
                StadiumParkingSaver.handlerThread = null
                // The same quit-then-recreate order as the detector keeps one saver thread alive
                // at a time.
                val thread = HandlerThread("STADIUM_PARKING_HANDLER_THREAD")
                StadiumParkingSaver.handlerThread = thread
                thread.start()
                StadiumParkingSaver.handler = Handler(thread.looper)
                AppUtils.registerBus(StadiumParkingSaver)
            }
            // Runs on every ENTER, whichever saver branch was taken.
            runOnUiThread(StadiumUiUpdater(this))
        }
    }

    companion object {
        /**
         * Equals the result finish() sets when the parking was never entered.
         */
        const val DEFAULT_RESULT = Activity.RESULT_CANCELED
    }
}
