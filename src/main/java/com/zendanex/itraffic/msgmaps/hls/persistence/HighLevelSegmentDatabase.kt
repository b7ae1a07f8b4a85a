/*
 * Abstract Room database that exposes the segment DAO and the zoom mapping DAO; Room generates the
 * class that implements both getters.
 */
package com.zendanex.itraffic.msgmaps.hls.persistence

import androidx.room.RoomDatabase

import app.segment.SegmentDao
import app.segment.TimeSignatureDao

abstract class HighLevelSegmentDatabase: RoomDatabase() {
    companion object {
        @JvmField
        var instance: HighLevelSegmentDatabase? = null
    }

    abstract fun getSegmentDao(): SegmentDao

    abstract fun getZoomMappingDao(): TimeSignatureDao
}
