/*
 * Builds Room's open helper for a two-table database at schema version 3, with one table of
 * SeldaBex rows and one of update time signatures, both keyed by id. The delegate creates and
 * drops both tables, records the identity hash, runs registered callbacks on open and checks the
 * live layout against the expected one. The configured factory builds the helper with that
 * delegate as its callback. The same two table names drive clearAllTables and the invalidation
 * tracker. Each DAO is made on first request and then shared.
 */
package com.zendanex.itraffic.msgmaps.seldabex.persistance;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.telemetry.LocationErrorTransformer;
import app.telemetry.SetMapHelper;

import androidx.room.InvalidationTracker;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import jalvedex.RoomSeldaBexDao;
import jalvedex.RoomTimeSignatureDao;
import jalvedex.SeldaBexDao;
import jalvedex.TimeSignatureDao;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class SeldaBexDatabase_Impl extends SeldaBexDatabase {
    /**
     * Volatile so that a DAO assigned inside the synchronized block is seen by other threads on
     * the getters' unlocked fast path; it stays null until first requested.
     */
    public volatile RoomSeldaBexDao seldaBexDao;
    public volatile RoomTimeSignatureDao timeSignatureDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 3
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase sqliteDatabase) {
                // Every column is NOT NULL, and id is an INTEGER primary key without
                // AUTOINCREMENT; this text must stay in step with the expected columns in
                // onValidateSchema, or a freshly created database fails validation.
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SeldaBex` (`id` INTEGER NOT NULL, `speedLimit` INTEGER NOT NULL, `englishName` TEXT NOT NULL, `arabicName` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))");
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SeldaBexTableUpdateTimeSignature` (`id` INTEGER NOT NULL, `timeSignature` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored under row 42 must equal the first hash passed to RoomOpenHelper
                // below, because Room compares them when opening and fails on a mismatch.
                sqliteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3788a0fe02b953b98b548dbca7d613b9')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase sqliteDatabase) {
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `SeldaBex`");
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `SeldaBexTableUpdateTimeSignature`");
                List list = SeldaBexDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SeldaBexDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase createdDb) {
                List list = SeldaBexDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SeldaBexDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase sqliteDatabase) {
                // The database is stored and the invalidation tracker set up before the callbacks
                // run, so any callback's onOpen already finds both in place.
                SeldaBexDatabase_Impl.this.mDatabase = sqliteDatabase;
                SeldaBexDatabase_Impl.this.internalInitInvalidationTracker(sqliteDatabase);
                List list = SeldaBexDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SeldaBexDatabase_Impl.this.mCallbacks.get(i)).onOpen(sqliteDatabase);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase sqliteDatabase) {
                // Runs before any migration and removes FTS sync triggers left in the database.
                DBUtil.dropFtsSyncTriggers(sqliteDatabase);
            }

            // Compares the expected table layouts with the ones found in the database.
            @Override
            public final androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqliteDatabase) {
                HashMap hashMap = new HashMap(6);
                // Column arguments are name, SQL type, NOT NULL flag, primary-key position (1 for
                // id, 0 for columns outside the key), default value and origin; the map is keyed
                // by name, so column order does not matter.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("speedLimit", new TableInfo.Column("speedLimit", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("englishName", new TableInfo.Column("englishName", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("arabicName", new TableInfo.Column("arabicName", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                // The last column goes in through SetMapHelper.putAndCreateSet, whose returned set
                // serves as the expected foreign-key set, while the expected index set is empty.
                HashSet hashSet = SetMapHelper.putAndCreateSet(hashMap, "longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY), 0);
                TableInfo tableInfo = new TableInfo("SeldaBex", hashMap, hashSet, new HashSet(0));
                // TableInfo.read takes the actual layout from the open database; any difference,
                // such as a missing arabicName column or latitude stored as TEXT, makes equals
                // false and returns a failure whose message shows both layouts.
                TableInfo a = TableInfo.read(sqliteDatabase, "SeldaBex");
                if (!tableInfo.equals(a)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, LocationErrorTransformer.formatPair("SeldaBex(com.zendanex.itraffic.msgmaps.seldabex.Entity.SeldaBexEntity).\n Expected:\n", tableInfo, "\n Found:\n", a));
                }
                // The time-signature table is checked only once SeldaBex has matched, so a failure
                // names just the first table that differs, and true comes back only when both
                // match.
                HashMap signatureColumns = new HashMap(2);
                signatureColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                HashSet signatureForeignKeys = SetMapHelper.putAndCreateSet(signatureColumns, "timeSignature", new TableInfo.Column("timeSignature", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY), 0);
                TableInfo expectedSignatureTable = new TableInfo("SeldaBexTableUpdateTimeSignature", signatureColumns, signatureForeignKeys, new HashSet(0));
                TableInfo foundSignatureTable = TableInfo.read(sqliteDatabase, "SeldaBexTableUpdateTimeSignature");
                if (expectedSignatureTable.equals(foundSignatureTable)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
                }
                return new androidx.room.RoomOpenHelper.ValidationResult(false, LocationErrorTransformer.formatPair("SeldaBexTableUpdateTimeSignature(com.zendanex.itraffic.msgmaps.seldabex.Entity.SeldaBexTableUpdateTimeSignature).\n Expected:\n", expectedSignatureTable, "\n Found:\n", foundSignatureTable));
            }
        }, "3788a0fe02b953b98b548dbca7d613b9", "58b09c448dfe2e84080d41ece10e847d");
        // The helper takes its context and name from the Room configuration and uses the
        // RoomOpenHelper as its callback, so the create, open and validate steps above run through
        // that callback.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(roomOpenHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final void clearAllTables() {
        // Fails on the main thread unless the database builder allowed main-thread queries, since
        // the deletes below block.
        assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction: setTransactionSuccessful is reached only if each
            // delete succeeds, and otherwise endTransaction in finally rolls back, leaving both
            // tables as they were.
            beginTransaction();
            db.execSQL("DELETE FROM `SeldaBex`");
            db.execSQL("DELETE FROM `SeldaBexTableUpdateTimeSignature`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so the list is empty whatever spec map is passed.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning neither needs a type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(SeldaBexDao.class, Collections.emptyList());
        hashMap.put(TimeSignatureDao.class, Collections.emptyList());
        return hashMap;
    }

    // Creates the DAO lazily, at most once.
    @Override
    public final SeldaBexDao getSeldaBexDao() {
        RoomSeldaBexDao roomSeldaBexDao;
        if (this.seldaBexDao != null) {
            return this.seldaBexDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both saw null create only one
            // instance and both return it.
            if (this.seldaBexDao == null) {
                this.seldaBexDao = new RoomSeldaBexDao(this);
            }
            roomSeldaBexDao = this.seldaBexDao;
        }
        return roomSeldaBexDao;
    }

    @Override
    public final TimeSignatureDao getAdditionalInfoDao() {
        RoomTimeSignatureDao roomTimeSignatureDao;
        // This follows the same double-checked pattern as getSeldaBexDao, here for the time
        // signature DAO.
        if (this.timeSignatureDao != null) {
            return this.timeSignatureDao;
        }
        synchronized (this) {
            if (this.timeSignatureDao == null) {
                this.timeSignatureDao = new RoomTimeSignatureDao(this);
            }
            // Read while the lock is still held, so the returned value is the one set or seen
            // inside the block.
            roomTimeSignatureDao = this.timeSignatureDao;
        }
        return roomTimeSignatureDao;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Watches both tables for changes; the two empty maps mean there are no shadow tables and
        // no views.
        return new InvalidationTracker(this, hashMap, viewTables, "SeldaBex", "SeldaBexTableUpdateTimeSignature");
    }

    @Override
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns a new empty set on each call, since no auto-migration specs are needed.
        return new HashSet();
    }
}
