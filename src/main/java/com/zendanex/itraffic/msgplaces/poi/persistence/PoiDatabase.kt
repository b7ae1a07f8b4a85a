package com.zendanex.itraffic.msgplaces.poi.persistence

import androidx.room.RoomDatabase
import app.poi.PoiDao
import app.poi.TimeSignatureDao

abstract class PoiDatabase : RoomDatabase() {
    abstract fun poiDao(): PoiDao
    abstract fun poiConfigDao(): TimeSignatureDao

    companion object {
        /**
         * Must be assigned before any read, or access throws UninitializedPropertyAccessException.
         */
        lateinit var instance: PoiDatabase
    }
}
