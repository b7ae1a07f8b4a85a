/*
 * Opens the private events_repo preferences file that EventStore and EventCategoryStore both read
 * through.
 */
package com.zendanex.itraffic.repository.persistance

import android.content.Context
import android.content.SharedPreferences

class EventsPreferences(appContext: Context) {
    val preferences: SharedPreferences

    init {
        preferences = appContext.getSharedPreferences("events_repo", Context.MODE_PRIVATE)
    }
}
