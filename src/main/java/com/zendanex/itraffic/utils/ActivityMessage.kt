package com.zendanex.itraffic.utils

import android.app.Activity
import app.map.ui.MultiCallback

/**
 * Holds a message to show for an activity, with its callback
 */
internal class ActivityMessage(val activity: Activity, val message: String, val callback: MultiCallback?) {

    /**
     * Stays 0 until set; this class never assigns it.
     */
    var timestamp : Long = 0

    var dismissed = false
}
