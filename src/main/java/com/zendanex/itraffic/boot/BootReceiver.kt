/*
 * Starts the activity detection engine, when applicable, after a boot-completed broadcast; other
 * broadcasts are ignored.
 */
package com.zendanex.itraffic.boot

import app.alerts.ActivityDetectionManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Runs the start-up work once the device has finished booting.
 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context returns before the action check, even on boot completed.
        if (context == null) {
            return
        }
        if (Intent.ACTION_BOOT_COMPLETED == intent?.action) {
            ActivityDetectionManager.startEngineIfApplicable()
        }
    }
}
