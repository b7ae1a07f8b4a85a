/*
 * Room database exposing AnalyticsDao through one process-wide instance, built lazily the first
 * time it is requested.
 */
package com.zendanex.itraffic.analytics.uploader.persistance

import app.analytics.storage.AnalyticsDao
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class AnalyticsDatabase : RoomDatabase() {
    abstract fun getAnalyticsDao(): AnalyticsDao

    companion object {
        @Volatile
        private var instance: AnalyticsDatabase? = null

        fun getInstance(context: Context): AnalyticsDatabase =
            instance ?: synchronized(this) {
                // Re-checks inside the lock so a thread that waited doesn't build a second
                // database.
                instance?.let { return@synchronized it }
                // The application context keeps the singleton from holding an activity, and a
                // missing migration drops and recreates the tables, losing stored rows.
                Room.databaseBuilder(
                    context.applicationContext,
                    AnalyticsDatabase::class.java,
                    "analytics_database"
                ).fallbackToDestructiveMigration().build().also { instance = it }
            }
    }
}
