package com.zendanex.itraffic.modules.home.fragments

import app.dorverix.BottomMenuPresenter
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp

/**
 * How long ago the car was parked, for the saved parking menu's subtitle: minutes below an hour,
 * then hours and minutes.
 */
@Suppress("UnusedReceiverParameter")
fun BottomMenuPresenter.formatElapsed(minutes: Int): String {
    val context = ConsumerItrafficApp.getContext()
    return if (minutes < 60) {
        context.getString(R.string.parked_minutes_ago, minutes)
    } else {
        context.getString(R.string.parked_hours_minutes_ago, minutes / 60, minutes % 60)
    }
}
