/*
 * Room database implementation for two tables, Street and StreetsTableUpdateTimeSignature, each
 * keyed by an integer id. createOpenHelper builds an open helper whose delegate creates, drops and
 * checks the schema at version 2, and onOpen wires the opened database into the invalidation
 * tracker and registered callbacks. The two DAO getters create their DAO on first use with
 * double-checked locking on this database, so all callers share one instance. clearAllTables
 * empties both tables in one transaction and first asserts that it is not on the main thread.
 */
package com.zendanex.itraffic.msgplaces.street.persistence;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.RoomDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.streets.RoomStreetDao;
import app.streets.RoomUpdateTimeDao;
import app.streets.StreetDao;
import app.streets.UpdateTimeDao;

import androidx.room.InvalidationTracker;

public final class StreetsDatabase_Impl extends StreetsDatabase {
    /**
     * volatile lets the unsynchronized null check in the getters see a fully built DAO published
     * by another thread.
     */
    public volatile RoomStreetDao streetDao;
    public volatile RoomUpdateTimeDao timeSignatureDao;

    /**
     * The tracker watches both table names so observers are notified when either changes; there
     * are no shadow or view tables, hence the empty maps.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Street",
                "StreetsTableUpdateTimeSignature");
    }


    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        final androidx.room.RoomOpenHelper _openHelper =
                new androidx.room.RoomOpenHelper(config, new androidx.room.RoomOpenHelper.Delegate(2) {
                    @Override
                    public final void createAllTables(SupportSQLiteDatabase _db) {
                        // Column names, types and NOT NULL flags here must match the TableInfo
                        // built in onValidateSchema, or validation fails on the next open.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `Street` (`id` INTEGER NOT NULL, "
                                + "`mbbs` TEXT NOT NULL, `englishName` TEXT NOT NULL, " +
                                "`arabicName` TEXT NOT NULL, PRIMARY KEY(`id`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS " +
                                "`StreetsTableUpdateTimeSignature` (`id` INTEGER NOT NULL, " +
                                "`timeSignature` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                        // room_master_table holds the identity hash; the value inserted below must
                        // equal the first hash passed to RoomOpenHelper, which compares them on
                        // open to detect a schema that changed without a version change.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER " +
                                "PRIMARY KEY,identity_hash TEXT)");
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash)" +
                                " VALUES(42, 'b45c3332b44d9a36bbfb4501658aa889')");
                    }

                    @Override
                    public final void dropAllTables(SupportSQLiteDatabase _db) {
                        // Drops only the two data tables and leaves room_master_table in place.
                        _db.execSQL("DROP TABLE IF EXISTS `Street`");
                        _db.execSQL("DROP TABLE IF EXISTS `StreetsTableUpdateTimeSignature`");
                    }

                    @Override
                    public final void onCreate(SupportSQLiteDatabase createdDb) {
                    }

                    @Override
                    public final void onOpen(SupportSQLiteDatabase _db) {
                        // mDatabase is assigned first so the database object is usable by the time
                        // the tracker is initialized and callbacks fire.
                        StreetsDatabase_Impl.this.mDatabase = _db;
                        StreetsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                        List<? extends RoomDatabase.Callback> _callbacks = StreetsDatabase_Impl.this.mCallbacks;
                        if (_callbacks != null) {
                            // The size is read once, so the loop visits the callbacks present when
                            // it starts.
                            for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                                StreetsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                            }
                        }
                    }

                    @Override
                    public final void onPreMigrate(SupportSQLiteDatabase _db) {
                        // Removes any full-text-search sync triggers Room created before
                        // migrations run.
                        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
                    }

                    @Override
                    public final androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                        // Builds the expected TableInfo for each table and compares it with the
                        // schema read from the file; the first mismatch returns an invalid result
                        // whose message prints both, and the open then fails.
                        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsStreet =
                                new HashMap<String, androidx.room.util.TableInfo.Column>(4);
                        // In each Column, true means NOT NULL, and 1 marks the first primary key
                        // column while 0 means not part of the key.
                        _columnsStreet.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                        _columnsStreet.put("mbbs", new androidx.room.util.TableInfo.Column("mbbs", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                        _columnsStreet.put("englishName", new androidx.room.util.TableInfo.Column("englishName", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                        _columnsStreet.put("arabicName", new androidx.room.util.TableInfo.Column("arabicName", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                        // The expected sets are empty, so any foreign keys or indices found in the
                        // file make the comparison fail.
                        final HashSet _foreignKeysStreet = new HashSet(0);
                        final HashSet _indicesStreet = new HashSet(0);
                        final androidx.room.util.TableInfo _infoStreet = new androidx.room.util.TableInfo("Street", _columnsStreet,
                                _foreignKeysStreet, _indicesStreet);
                        final androidx.room.util.TableInfo _existingStreet = androidx.room.util.TableInfo.read(_db, "Street");
                        if (!_infoStreet.equals(_existingStreet)) {
                            return new androidx.room.RoomOpenHelper.ValidationResult(false, "Street" +
                                    "(com.zendanex.itraffic.msgplaces.street.entities.Street)." +
                                    "\n Expected:\n" + _infoStreet + "\n Found:\n" + _existingStreet);
                        }
                        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsStreetsTableUpdateTimeSignature = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
                        _columnsStreetsTableUpdateTimeSignature.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                        _columnsStreetsTableUpdateTimeSignature.put("timeSignature", new androidx.room.util.TableInfo.Column("timeSignature", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                        final HashSet _foreignKeysStreetsTableUpdateTimeSignature = new HashSet(0);
                        final HashSet _indicesStreetsTableUpdateTimeSignature = new HashSet(0);

                        final androidx.room.util.TableInfo _infoStreetsTableUpdateTimeSignature = new androidx.room.util.TableInfo(
                                "StreetsTableUpdateTimeSignature",
                                _columnsStreetsTableUpdateTimeSignature,
                                _foreignKeysStreetsTableUpdateTimeSignature,
                                _indicesStreetsTableUpdateTimeSignature);
                        final androidx.room.util.TableInfo _existingStreetsTableUpdateTimeSignature = androidx.room.util.TableInfo.read(
                                _db, "StreetsTableUpdateTimeSignature");

                        if (!_infoStreetsTableUpdateTimeSignature.equals(_existingStreetsTableUpdateTimeSignature)) {
                            return new androidx.room.RoomOpenHelper.ValidationResult(false, 
                                    "StreetsTableUpdateTimeSignature" +
                                            "(com.zendanex.itraffic.msgplaces.street.entities" +
                                            ".StreetsTableUpdateTimeSignature).\n" +
                                            " Expected:\n" + _infoStreetsTableUpdateTimeSignature +
                                            "\n" +
                                            " Found:\n" + _existingStreetsTableUpdateTimeSignature);
                        }
                        // Reached only when both tables match their expected definitions.
                        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "b45c3332b44d9a36bbfb4501658aa889", "731affeb8ad391496025e9204bf58c69");
        // The platform helper is built with the configured file name and this RoomOpenHelper as
        // its callback, so create, upgrade and open events reach the delegate above.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openHelper);
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, since the deletes below block on disk I/O.
        assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so if a delete throws, neither table is emptied;
            // endTransaction in finally always closes the transaction.
            beginTransaction();
            db.execSQL("DELETE FROM `Street`");
            db.execSQL("DELETE FROM `StreetsTableUpdateTimeSignature`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so the list is empty.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typesMap =
                new HashMap<Class<?>, List<Class<?>>>();
        // Neither DAO needs a type converter, so each maps to an empty list.
        _typesMap.put(StreetDao.class, Collections.<Class<?>>emptyList());
        _typesMap.put(UpdateTimeDao.class, Collections.<Class<?>>emptyList()
        );
        return _typesMap;
    }

    /**
     * Double-checked creation: the fast path skips locking once the DAO exists, and the second
     * check inside the lock stops two threads from each building one.
     */
    @Override
    public final StreetDao getStreetDao() {
        if (streetDao != null) {
            return streetDao;
        } else {
            synchronized (this) {
                if (streetDao == null) {
                    streetDao = new RoomStreetDao(this);
                }
                return streetDao;
            }
        }
    }

    /**
     * Same double-checked creation as getStreetDao, here for the RoomUpdateTimeDao instance.
     */
    @Override
    public final UpdateTimeDao getStreetSearchDao() {
        if (timeSignatureDao != null) {
            return timeSignatureDao;
        } else {
            synchronized (this) {
                if (timeSignatureDao == null) {
                    timeSignatureDao = new RoomUpdateTimeDao(this);
                }
                return timeSignatureDao;
            }
        }
    }
}
