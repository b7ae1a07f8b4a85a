package com.zendanex.itraffic.analytics.uploader.persistance;

import B2.d_2;

import app.analytics.storage.AnalyticsDao;
import app.analytics.storage.AnalyticsDaoImpl;
import app.telemetry.LocationErrorTransformer;
import app.telemetry.SetMapHelper;

import androidx.room.RoomDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import w2.f_2;

public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
    /**
     * This is volatile so the unlocked read in getAnalyticsDao sees a fully constructed instance.
     */
    public volatile AnalyticsDaoImpl analyticsDaoInstance;

    @Override
    public final f_2 e() {
        return new f_2(this, new HashMap(0), new HashMap(0), "analytics_table");
    }

    @Override
    public final A2.c_2 f(androidx.room.a_2 config) {
        androidx.room.c_2 roomOpenHelper = new androidx.room.c_2(config, new androidx.room.c_2.a_2(2) {

            @Override
            public final void a(d_2 sqliteDatabase) {
                // The columns and NOT NULL flags here must match the table description built in
                // f(). Any difference makes that check report a mismatch.
                sqliteDatabase.x("CREATE TABLE IF NOT EXISTS `analytics_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_name` TEXT NOT NULL, `event_timestamp` INTEGER NOT NULL, `payload` BLOB NOT NULL)");
                sqliteDatabase.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash is the same string as the first hash passed to the helper below.
                // Change both together.
                sqliteDatabase.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a14ebe62aadf7d6a5a88e3ee63eca5dd')");
            }

            @Override
            public final void b(d_2 sqliteDatabase) {
                // Dropping the table discards all stored analytics rows.
                sqliteDatabase.x("DROP TABLE IF EXISTS `analytics_table`");
                RoomDatabase database = AnalyticsDatabase_Impl.this;
                List<RoomDatabase.b_2> list = database.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        database.f.get(i).getClass();
                    }
                }
            }

            @Override
            public final void c() {
                RoomDatabase database = AnalyticsDatabase_Impl.this;
                List<RoomDatabase.b_2> list = database.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        database.f.get(i).getClass();
                    }
                }
            }

            @Override
            public final void d(d_2 sqliteDatabase) {
                // The opened database is stored before k runs and before any callback receives it.
                AnalyticsDatabase_Impl.this.a = sqliteDatabase;
                AnalyticsDatabase_Impl.this.k(sqliteDatabase);
                List<RoomDatabase.b_2> list = AnalyticsDatabase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AnalyticsDatabase_Impl.this.f.get(i).a(sqliteDatabase);
                    }
                }
            }

            @Override
            public final void e(d_2 sqliteDatabase) {
                y2.b_2.a(sqliteDatabase);
            }

            @Override
            public final androidx.room.c_2.b_2 f(d_2 sqliteDatabase) {
                HashMap hashMap = new HashMap(4);
                // These column entries are compared as a whole against what is read from the
                // database. Keep them in step with the CREATE TABLE statement.
                hashMap.put("id", new y2.c_2.a_2(1, 1, "id", "INTEGER", null, true));
                hashMap.put("event_name", new y2.c_2.a_2(0, 1, "event_name", "TEXT", null, true));
                hashMap.put("event_timestamp", new y2.c_2.a_2(0, 1, "event_timestamp", "INTEGER", null, true));
                HashSet putAndCreateSet = SetMapHelper.putAndCreateSet(hashMap, "payload", new y2.c_2.a_2(0, 1, "payload", "BLOB", null, true), 0);
                HashSet hashSet = new HashSet(0);
                y2.c_2 tableInfo = new y2.c_2("analytics_table", hashMap, putAndCreateSet, hashSet);
                y2.c_2 foundInfo = y2.c_2.a(sqliteDatabase, "analytics_table");
                // On a mismatch the result is false, with a message listing the expected and found
                // table. On a match the result is true with no message.
                if (!tableInfo.equals(foundInfo)) {
                    return new androidx.room.c_2.b_2(LocationErrorTransformer.formatPair("analytics_table(com.zendanex.itraffic.analytics.uploader.AnalyticsModel).\n Expected:\n", tableInfo, "\n Found:\n", foundInfo), false);
                }
                return new androidx.room.c_2.b_2(null, true);
            }
        }, "a14ebe62aadf7d6a5a88e3ee63eca5dd", "29deafc06ee27af794856cd1962f1be7");
        // The open helper built above is handed to the factory from config, together with config.b
        // and config.c.
        A2.c_2.b_2.a_2 builder = A2.c_2.b_2.a(config.b);
        builder.b = config.c;
        builder.c = roomOpenHelper;
        return config.a.a(builder.a());
    }

    @Override
    public final List g() {
        return Arrays.asList(new x2.b_2[0]);
    }

    @Override
    public final Set<Class<? extends x2.a_2>> h() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        HashMap hashMap = new HashMap();
        // The map has one entry: AnalyticsDao, mapped to an empty list.
        hashMap.put(AnalyticsDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final AnalyticsDao getAnalyticsDao() {
        AnalyticsDaoImpl analyticsDaoImpl;
        // Double-checked locking. The lock-free read serves the common case, and the check inside
        // the lock ensures only one instance is created.
        if (this.analyticsDaoInstance != null) {
            return this.analyticsDaoInstance;
        }
        synchronized (this) {
            if (this.analyticsDaoInstance == null) {
                this.analyticsDaoInstance = new AnalyticsDaoImpl(this);
            }
            analyticsDaoImpl = this.analyticsDaoInstance;
        }
        return analyticsDaoImpl;
    }
}
