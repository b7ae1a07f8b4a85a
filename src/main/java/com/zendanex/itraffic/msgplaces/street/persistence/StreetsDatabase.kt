/*
 * Abstract Room database exposing two DAO properties, plus a static nullable instance field that
 * starts as null.
 */
package com.zendanex.itraffic.msgplaces.street.persistence

import androidx.room.RoomDatabase
import app.streets.StreetDao
import app.streets.UpdateTimeDao

abstract class StreetsDatabase : RoomDatabase() {

    abstract val streetDao : StreetDao
    abstract val streetSearchDao : UpdateTimeDao

    companion object {
        @JvmField var instance: StreetsDatabase? = null

    }
}
