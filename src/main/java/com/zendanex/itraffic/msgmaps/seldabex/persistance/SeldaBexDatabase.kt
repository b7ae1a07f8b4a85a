/*
 * Room database that exposes two DAOs and keeps one shared instance in a static field.
 */
package com.zendanex.itraffic.msgmaps.seldabex.persistance

import androidx.room.RoomDatabase
import jalvedex.SeldaBexDao
import jalvedex.TimeSignatureDao

abstract class SeldaBexDatabase : RoomDatabase() {
    abstract fun getSeldaBexDao() : SeldaBexDao
    abstract fun getAdditionalInfoDao() : TimeSignatureDao

    companion object {
        /**
         * Java sees this as a plain static field; it stays null until something assigns it, so
         * callers must check for null.
         */
        @JvmField
        var instance: SeldaBexDatabase? = null
    }
}
