package com.zendanex.itraffic.msgplaces.poi.persistence

import androidx.room.RoomDatabase
import app.poi.PoiDao
import app.poi.TimeSignatureDao

abstract class PoiDatabase : RoomDatabase() {
    abstract fun poiDao(): PoiDao
    abstract fun poiConfigDao(): TimeSignatureDao

    companion object {
        /**
         * Null until a caller first builds the database; callers build it when they find null.
         */
        @JvmField var instance: PoiDatabase? = null
    }
}
