/*
 * Declares an abstract Room database class with no DAO accessors.
 */
package com.zendanex.itraffic.msgplaces.bookmark.persistence

import androidx.room.RoomDatabase

abstract class BookmarkDatabase : RoomDatabase()
