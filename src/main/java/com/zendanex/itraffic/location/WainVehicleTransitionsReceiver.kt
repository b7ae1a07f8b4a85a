/*
 * Feeds vehicle enter and exit callbacks into LocationServicesStateManager by setting inVehicle
 * and re-running its service selection.
 */
package com.zendanex.itraffic.location

import android.content.Context
import app.eventutil.EventHelper
import app.eventutil.StartupAction
import app.logging.AppLogger
import galvinia.VehicleTransitionsReceiver

class WainVehicleTransitionsReceiver : VehicleTransitionsReceiver() {
    override fun onEnterVehicle(context: Context) {
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager calling evaluateLocationServicesStatus from onEnteredVehicle")
        // Set before evaluating because voice alerts eligibility reads inVehicle.
        LocationServicesStateManager.inVehicle = true
        LocationServicesStateManager.evaluateLocationServicesStatus()
        // StartupAction runs on a new thread, so this callback returns without waiting for it.
        Thread(StartupAction).start()
    }

    override fun onExitVehicle(context: Context) {
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager calling evaluateLocationServicesStatus from onExitedVehicle")
        LocationServicesStateManager.inVehicle = false
        LocationServicesStateManager.evaluateLocationServicesStatus()
        // After re-evaluating services, exit also clears autoAlertEnabled and asks EventHelper to
        // refresh its state.
        EventHelper.autoAlertEnabled = false
        EventHelper.updateSeldaBexState()
    }
}
