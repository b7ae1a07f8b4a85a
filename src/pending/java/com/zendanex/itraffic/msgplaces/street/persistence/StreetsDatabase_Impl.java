package com.zendanex.itraffic.msgplaces.street.persistence;

import B2.d_2;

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

import w2.f_2;

/**
 * Database for the two street tables. Each DAO is created lazily, once, and then shared by all
 * callers.
 */
public final class StreetsDatabase_Impl extends StreetsDatabase {
    /**
     * Volatile so the double-checked locking in the getters never publishes a partly built DAO.
     */
    public volatile RoomStreetDao streetDao;
    public volatile RoomUpdateTimeDao timeSignatureDao;

    @Override
    public final f_2 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these two table names are passed, with no shadow tables or views.
        return new f_2(this, _shadowTablesMap, _viewTables, "Street",
                "StreetsTableUpdateTimeSignature");
    }


    @Override
    public final A2.c_2 f(androidx.room.a_2 config) {
        final androidx.room.c_2 _openHelper =
                new androidx.room.c_2(config, new androidx.room.c_2.a_2(2) {
                    @Override
                    public final void a(d_2 _db) {
                        // Every column is NOT NULL and id is the primary key. The check in f below
                        // expects exactly this shape.
                        _db.x("CREATE TABLE IF NOT EXISTS `Street` (`id` INTEGER NOT NULL, "
                                + "`mbbs` TEXT NOT NULL, `englishName` TEXT NOT NULL, " +
                                "`arabicName` TEXT NOT NULL, PRIMARY KEY(`id`))");
                        _db.x("CREATE TABLE IF NOT EXISTS " +
                                "`StreetsTableUpdateTimeSignature` (`id` INTEGER NOT NULL, " +
                                "`timeSignature` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                        // Always writes the single row with id 42, and INSERT OR REPLACE keeps it
                        // a single row. The hash must stay identical to the first hash passed at
                        // the end of this delegate.
                        _db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER " +
                                "PRIMARY KEY,identity_hash TEXT)");
                        _db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash)" +
                                " VALUES(42, 'b45c3332b44d9a36bbfb4501658aa889')");
                    }

                    @Override
                    public final void b(d_2 _db) {
                        // Drops both tables and all their rows. room_master_table is left in
                        // place.
                        _db.x("DROP TABLE IF EXISTS `Street`");
                        _db.x("DROP TABLE IF EXISTS `StreetsTableUpdateTimeSignature`");
                    }

                    @Override
                    public final void c() {
                    }

                    @Override
                    public final void d(d_2 _db) {
                        // The handle is stored before k and the callbacks receive it. The callback
                        // list may be null when none were registered.
                        StreetsDatabase_Impl.this.a = _db;
                        StreetsDatabase_Impl.this.k(_db);
                        List<RoomDatabase.b_2> _callbacks = StreetsDatabase_Impl.this.f;
                        if (_callbacks != null) {
                            // Callbacks run in list order, and the size is read once before the
                            // loop.
                            for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                                StreetsDatabase_Impl.this.f.get(_i).a(_db);
                            }
                        }
                    }

                    @Override
                    public final void e(d_2 _db) {
                        y2.b_2.a(_db);
                    }

                    @Override
                    public final androidx.room.c_2.b_2 f(d_2 _db) {
                        final HashMap<String, y2.c_2.a_2> _columnsStreet =
                                new HashMap<String, y2.c_2.a_2>(4);
                        // These definitions must mirror the CREATE TABLE statements above, or this
                        // check fails on every open.
                        _columnsStreet.put("id", new y2.c_2.a_2(1, 1, "id", "INTEGER", null, true));
                        _columnsStreet.put("mbbs", new y2.c_2.a_2(0, 1, "mbbs", "TEXT", null, true));
                        _columnsStreet.put("englishName", new y2.c_2.a_2(0, 1, "englishName",
                                "TEXT", null, true));
                        _columnsStreet.put("arabicName", new y2.c_2.a_2(0, 1, "arabicName",
                                "TEXT", null, true));
                        final HashSet _foreignKeysStreet = new HashSet(0);
                        final HashSet _indicesStreet = new HashSet(0);
                        final y2.c_2 _infoStreet = new y2.c_2("Street", _columnsStreet,
                                _foreignKeysStreet, _indicesStreet);
                        final y2.c_2 _existingStreet = y2.c_2.a(_db, "Street");
                        if (!_infoStreet.equals(_existingStreet)) {
                            return new androidx.room.c_2.b_2("Street" +
                                    "(com.zendanex.itraffic.msgplaces.street.entities.Street)." +
                                    "\n Expected:\n" + _infoStreet + "\n Found:\n" + _existingStreet, false);
                        }
                        final HashMap<String, y2.c_2.a_2> _columnsStreetsTableUpdateTimeSignature = new HashMap<String, y2.c_2.a_2>(2);
                        // The same rule applies here: keep these two columns in step with the
                        // CREATE TABLE for this table.
                        _columnsStreetsTableUpdateTimeSignature.put("id", new y2.c_2.a_2(1, 1, "id", "INTEGER", null, true));
                        _columnsStreetsTableUpdateTimeSignature.put("timeSignature", new y2.c_2.a_2(0, 1, "timeSignature", "INTEGER", null, true));
                        final HashSet _foreignKeysStreetsTableUpdateTimeSignature = new HashSet(0);
                        final HashSet _indicesStreetsTableUpdateTimeSignature = new HashSet(0);

                        final y2.c_2 _infoStreetsTableUpdateTimeSignature = new y2.c_2(
                                "StreetsTableUpdateTimeSignature",
                                _columnsStreetsTableUpdateTimeSignature,
                                _foreignKeysStreetsTableUpdateTimeSignature,
                                _indicesStreetsTableUpdateTimeSignature);
                        final y2.c_2 _existingStreetsTableUpdateTimeSignature = y2.c_2.a(
                                _db, "StreetsTableUpdateTimeSignature");

                        if (!_infoStreetsTableUpdateTimeSignature.equals(_existingStreetsTableUpdateTimeSignature)) {
                            return new androidx.room.c_2.b_2(
                                    "StreetsTableUpdateTimeSignature" +
                                            "(com.zendanex.itraffic.msgplaces.street.entities" +
                                            ".StreetsTableUpdateTimeSignature).\n" +
                                            " Expected:\n" + _infoStreetsTableUpdateTimeSignature +
                                            "\n" +
                                            " Found:\n" + _existingStreetsTableUpdateTimeSignature,
                                    false
                            );
                        }
                        // Reached only when both tables match exactly, with no foreign keys or
                        // indices on either.
                        return new androidx.room.c_2.b_2(null, true);
                    }
                }, "b45c3332b44d9a36bbfb4501658aa889", "731affeb8ad391496025e9204bf58c69");
        final A2.c_2.b_2.a_2 _sqliteConfigBuilder = A2.c_2.b_2.a(config.b);
        _sqliteConfigBuilder.b = config.c;
        _sqliteConfigBuilder.c = _openHelper;
        final A2.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        return config.a.a(_sqliteConfig);
    }

    @Override
    public final List<x2.b_2> g() {
        return Arrays.asList(new x2.b_2[0]);
    }

    @Override
    public final Set<Class<? extends x2.a_2>> h() {
        return new HashSet<Class<? extends x2.a_2>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        final HashMap<Class<?>, List<Class<?>>> _typesMap =
                new HashMap<Class<?>, List<Class<?>>>();
        _typesMap.put(StreetDao.class, Collections.<Class<?>>emptyList());
        _typesMap.put(UpdateTimeDao.class, Collections.<Class<?>>emptyList()
        );
        return _typesMap;
    }

    /**
     * Fast path without a lock. The recheck under the lock ensures concurrent first calls create
     * only one RoomStreetDao.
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
     * Same double-checked pattern as getStreetDao, creating at most one RoomUpdateTimeDao.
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
