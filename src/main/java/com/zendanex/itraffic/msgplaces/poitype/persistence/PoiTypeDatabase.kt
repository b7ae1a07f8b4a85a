/*
 * Declares an abstract Room database with two DAOs and one shared instance held in the companion
 * object.
 */
package com.zendanex.itraffic.msgplaces.poitype.persistence

import androidx.room.RoomDatabase
import app.poitype.dao.PoiTypeDao
import app.poitype.dao.PoiTypeUpdateTimeDao

abstract class PoiTypeDatabase : RoomDatabase() {
    abstract fun poiTypeDao(): PoiTypeDao
    abstract fun poiTypeRefDao(): PoiTypeUpdateTimeDao

    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var instance: PoiTypeDatabase
    }
}
