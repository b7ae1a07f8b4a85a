/*
 * Builds the Room open helper for the POI-type store at version 1: a table of per-type images
 * keyed by id, and a one-row table holding the last update time. Both DAOs are written inline here
 * over raw SQL, through query and the writable database. Each is created lazily, once per
 * instance, and clearAllTables empties both tables in one transaction.
 */
package com.zendanex.itraffic.msgplaces.poitype.persistence;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.poitype.dao.PoiTypeDao;
import app.poitype.dao.PoiTypeUpdateTimeDao;
import app.poitype.entity.PoiTypeUpdateTime;

/**
 * The Room implementation of PoiTypeDatabase (schema version 1): the POI types' stored images and
 * the time of the last POI-type update (one row, id 0).
 */
public final class PoiTypeDatabase_Impl extends PoiTypeDatabase {
    /**
     * Written into room_master_table and given as both the identity hash and the legacy hash. An
     * existing file with another value is rejected on open.
     */
    private static final String IDENTITY_HASH = "poi-type-database-1";

    private volatile PoiTypeDao poiTypeDao;
    private volatile PoiTypeUpdateTimeDao updateTimeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // image may be NULL, and poiTypeDao reports that the same way as a missing row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PoiType` (`id` INTEGER NOT NULL, `image` BLOB, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PoiTypeUpdateTime` (`id` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Replaces the row with id 42, so running creation again still leaves one hash
                // row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `PoiType`");
                db.execSQL("DROP TABLE IF EXISTS `PoiTypeUpdateTime`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                // Sets up the tracker on this connection, so observers hear of writes to PoiType
                // and PoiTypeUpdateTime.
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name)
                        .callback(openHelper)
                        .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only these two tables can be observed, since there are no shadow tables or views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "PoiType", "PoiTypeUpdateTime");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Runs in one transaction, so a failed delete leaves both tables as they were.
            beginTransaction();
            db.execSQL("DELETE FROM `PoiType`");
            db.execSQL("DELETE FROM `PoiTypeUpdateTime`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public PoiTypeDao poiTypeDao() {
        // The volatile field plus a second null check inside the lock give one DAO per instance,
        // even when first calls arrive at the same time.
        if (poiTypeDao == null) {
            synchronized (this) {
                if (poiTypeDao == null) {
                    poiTypeDao = id -> {
                        // The id is bound as a parameter, and try-with-resources closes the cursor
                        // on return or on exception.
                        try (Cursor c = query(new SimpleSQLiteQuery("SELECT image FROM PoiType WHERE id = ?", new Object[]{id}))) {
                            // For example, id 7 with no row, or a row whose image is NULL, gives
                            // null; otherwise the result is the first row's bytes.
                            return c.moveToFirst() && !c.isNull(0) ? c.getBlob(0) : null;
                        }
                    };
                }
            }
        }
        return poiTypeDao;
    }

    @Override
    public PoiTypeUpdateTimeDao poiTypeRefDao() {
        if (updateTimeDao == null) {
            synchronized (this) {
                if (updateTimeDao == null) {
                    updateTimeDao = new PoiTypeUpdateTimeDao() {
                        @Override
                        public long get() {
                            try (Cursor c = query(new SimpleSQLiteQuery("SELECT updateTime FROM PoiTypeUpdateTime WHERE id = 0"))) {
                                // Before the first insert the table is empty and 0 is returned, so
                                // an update time of 0 means none has been stored.
                                return c.moveToFirst() ? c.getLong(0) : 0L;
                            }
                        }

                        @Override
                        public void insert(PoiTypeUpdateTime updateTime) {
                            // Always writes id 0 with INSERT OR REPLACE, so a second insert
                            // overwrites the first and the table holds at most the one row that
                            // get reads.
                            getOpenHelper().getWritableDatabase().execSQL(
                                    "INSERT OR REPLACE INTO PoiTypeUpdateTime (id, updateTime) VALUES (0, ?)",
                                    new Object[]{updateTime.getUpdateTime()});
                        }
                    };
                }
            }
        }
        return updateTimeDao;
    }
}
