/*
 * Implements the Room database for one table, analytics_table, and the DAO over it.
 * createOpenHelper wraps a delegate in a RoomOpenHelper and hands that to the configured SQLite
 * factory. The delegate creates the table when the database is created, checks the on-disk schema
 * against the expected columns, and sets up the invalidation tracker and callbacks on each open.
 * getAnalyticsDao creates the DAO lazily and shares one instance. clearAllTables empties the table
 * inside a transaction.
 */
package com.zendanex.itraffic.analytics.uploader.persistance;

import app.analytics.storage.AnalyticsDao;
import app.analytics.storage.AnalyticsDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
    /**
     * Null until the first getAnalyticsDao call; volatile so a thread on the unlocked fast path
     * sees a fully built DAO, not a partly constructed one.
     */
    public volatile AnalyticsDaoImpl analyticsDaoInstance;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks only analytics_table; the two empty maps mean no shadow tables and no views are
        // watched.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "analytics_table");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 2 is the schema version. On open, Room compares the hash stored in room_master_table
        // with the first string passed after this delegate, so that string must match the one
        // written in createAllTables.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {

            @Override
            public final void createAllTables(SupportSQLiteDatabase sqliteDatabase) {
                // The columns and NOT NULL flags here must match the table description built in
                // onValidateSchema(). Any difference makes that check report a mismatch.
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `analytics_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_name` TEXT NOT NULL, `event_timestamp` INTEGER NOT NULL, `payload` BLOB NOT NULL)");
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // room_master_table keeps the schema identity hash; INSERT OR REPLACE on one fixed
                // id keeps it to a single row even if this runs again.
                sqliteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a14ebe62aadf7d6a5a88e3ee63eca5dd')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase sqliteDatabase) {
                // Only analytics_table is dropped; room_master_table and its hash row stay.
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `analytics_table`");
                AnalyticsDatabase_Impl database = AnalyticsDatabase_Impl.this;
                List<? extends RoomDatabase.Callback> list = database.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        database.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase sqliteDatabase) {
                AnalyticsDatabase_Impl database = AnalyticsDatabase_Impl.this;
                List<? extends RoomDatabase.Callback> list = database.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        database.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase sqliteDatabase) {
                // Order matters: the database field and the invalidation tracker are set up on
                // this connection before any callback's onOpen runs, so callbacks get a ready
                // database.
                AnalyticsDatabase_Impl.this.mDatabase = sqliteDatabase;
                AnalyticsDatabase_Impl.this.internalInitInvalidationTracker(sqliteDatabase);
                List<? extends RoomDatabase.Callback> list = AnalyticsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AnalyticsDatabase_Impl.this.mCallbacks.get(i).onOpen(sqliteDatabase);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase sqliteDatabase) {
                // Drops Room's FTS sync triggers before migrations run; the schema built here has
                // no FTS tables.
                DBUtil.dropFtsSyncTriggers(sqliteDatabase);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqliteDatabase) {
                HashMap hashMap = new HashMap(4);
                // The arguments are name, type, not-null, primary-key position and default. id is
                // NOT NULL at key position 1; the other columns are NOT NULL and outside the key
                // (0); no column has a default.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("event_name", new TableInfo.Column("event_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("event_timestamp", new TableInfo.Column("event_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("payload", new TableInfo.Column("payload", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty foreign-key and index sets, matching a table created with neither.
                HashSet putAndCreateSet = new HashSet(0);
                HashSet hashSet = new HashSet(0);
                TableInfo tableInfo = new TableInfo("analytics_table", hashMap, putAndCreateSet, hashSet);
                // Reads the real column list from the open database; equals compares it with the
                // expected TableInfo.
                TableInfo foundInfo = TableInfo.read(sqliteDatabase, "analytics_table");
                if (!tableInfo.equals(foundInfo)) {
                    // A false result makes the open fail, with the expected and found descriptions
                    // in the message.
                    return new RoomOpenHelper.ValidationResult(false, "analytics_table(com.zendanex.itraffic.analytics.uploader.AnalyticsModel).\n Expected:\n" + tableInfo + "\n Found:\n" + foundInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a14ebe62aadf7d6a5a88e3ee63eca5dd", "29deafc06ee27af794856cd1962f1be7");
        // The open helper built above is handed to the factory from config, together with
        // config.context and config.name.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(roomOpenHelper);
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed in the
        // builder.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in finally commits only after setTransactionSuccessful; if the delete
            // throws, the transaction rolls back.
            beginTransaction();
            // DELETE keeps the table and its AUTOINCREMENT counter: if the last id was 10, the
            // next insert after clearing still gets 11.
            db.execSQL("DELETE FROM `analytics_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared for this database.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // AnalyticsDao is registered with an empty list, so it needs no type converters.
        hashMap.put(AnalyticsDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final AnalyticsDao getAnalyticsDao() {
        AnalyticsDaoImpl analyticsDaoImpl;
        // Fast path without locking once the DAO exists.
        if (this.analyticsDaoInstance != null) {
            return this.analyticsDaoInstance;
        }
        synchronized (this) {
            // Checked again under the lock so that two threads racing past the first check create
            // only one DAO.
            if (this.analyticsDaoInstance == null) {
                this.analyticsDaoInstance = new AnalyticsDaoImpl(this);
            }
            analyticsDaoImpl = this.analyticsDaoInstance;
        }
        return analyticsDaoImpl;
    }
}
