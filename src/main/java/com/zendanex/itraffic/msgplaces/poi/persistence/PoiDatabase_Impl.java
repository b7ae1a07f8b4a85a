/*
 * Builds the Room open helper for the POI store. At version 1 it creates the Poi table and the
 * time-signature table, and writes the identity hash that Room checks on each open. The two DAOs
 * are made lazily, once per database instance, and clearAllTables empties both tables together.
 */
package com.zendanex.itraffic.msgplaces.poi.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.poi.PoiDao;
import app.poi.PoiRoomDao;
import app.poi.TimeSignatureDao;
import app.poi.TimeSignatureRoomDao;

/**
 * The Room implementation of PoiDatabase (schema version 1): the Poi table that PoiRoomDao reads
 * and writes, and the table of its time signature.
 */
public final class PoiDatabase_Impl extends PoiDatabase {
    /**
     * Stored in room_master_table and passed as both the identity hash and the legacy hash. A
     * database file holding another value fails Room's check on open.
     */
    private static final String IDENTITY_HASH = "poi-database-1";

    private volatile PoiDao poiDao;
    private volatile TimeSignatureDao timeSignatureDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Poi rows are keyed by id, so a second row with the same id is a constraint
                // conflict. The phone number and coordinates may be null, but neither name may be.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Poi` (`id` INTEGER NOT NULL, `poiTypeId` INTEGER NOT NULL, `phoneNumber` TEXT, `englishName` TEXT NOT NULL, `arabicName` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PoiTableUpdateTimeSignature` (`id` INTEGER NOT NULL, `timeSignature` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single hash row, even when this
                // runs again after dropAllTables, which leaves room_master_table in place.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Poi`");
                db.execSQL("DROP TABLE IF EXISTS `PoiTableUpdateTimeSignature`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                // Starts the invalidation tracker on the opened database, so observers of Poi and
                // PoiTableUpdateTimeSignature are told of writes.
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts any existing schema without inspecting it.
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
        // There are no shadow tables or views, and these two names are the tables observers can
        // watch.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Poi", "PoiTableUpdateTimeSignature");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction: if either throws, endTransaction runs without
            // success and rolls both back.
            beginTransaction();
            db.execSQL("DELETE FROM `Poi`");
            db.execSQL("DELETE FROM `PoiTableUpdateTimeSignature`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public PoiDao poiDao() {
        // Double-checked locking: the volatile field shows a finished instance to other threads,
        // and the second check under the lock stops two threads from each making a DAO.
        if (poiDao == null) {
            synchronized (this) {
                if (poiDao == null) {
                    poiDao = new PoiRoomDao(this);
                }
            }
        }
        return poiDao;
    }

    @Override
    public TimeSignatureDao poiConfigDao() {
        if (timeSignatureDao == null) {
            synchronized (this) {
                if (timeSignatureDao == null) {
                    timeSignatureDao = new TimeSignatureRoomDao(this);
                }
            }
        }
        return timeSignatureDao;
    }
}
