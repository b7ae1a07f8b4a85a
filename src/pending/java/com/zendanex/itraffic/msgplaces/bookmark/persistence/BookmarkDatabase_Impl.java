package com.zendanex.itraffic.msgplaces.bookmark.persistence;

import sqlitedb.SupportSQLiteDatabase;

import app.telemetry.LocationErrorTransformer;
import app.telemetry.SetMapHelper;

import sqlitehelper.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import bookmarkdao.BookmarkDao;
import bookmarkdao.BookmarkTimeSignatureDao;

import invalidation.InvalidationTracker;

import migration.AutoMigrationSpec;
import migration.Migration;

import roomutil.DBUtil;
import roomutil.TableInfo;

/**
 * Room database for bookmarks and the time signature of their table, at schema version 1.
 */
public final class BookmarkDatabase_Impl extends BookmarkDatabase {
    @Override
    public final SupportSQLiteOpenHelper f(DatabaseConfiguration configuration) {
        // Schema version 1
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void a(SupportSQLiteDatabase sqliteDatabase) {
                // SQLite may assign id through AUTOINCREMENT, and originalIdentifiableId is the
                // only column that may be null. Keep this in step with f below.
                sqliteDatabase.x("CREATE TABLE IF NOT EXISTS `Bookmark` (`destinationType` TEXT NOT NULL, `originalIdentifiableId` INTEGER, `name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
                sqliteDatabase.x("CREATE TABLE IF NOT EXISTS `BookmarkTableUpdateTimeSignature` (`id` INTEGER NOT NULL, `timeSignature` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                sqliteDatabase.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to RoomOpenHelper below, and both
                // change together with the tables.
                sqliteDatabase.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7193bf9c50a2c8938d76809abb312d58')");
            }

            @Override
            public final void b(SupportSQLiteDatabase sqliteDatabase) {
                // Drops both tables, so every stored bookmark and signature row is lost.
                sqliteDatabase.x("DROP TABLE IF EXISTS `Bookmark`");
                sqliteDatabase.x("DROP TABLE IF EXISTS `BookmarkTableUpdateTimeSignature`");
                // A null callback list means no callback is visited.
                List list = ((RoomDatabase) BookmarkDatabase_Impl.this).f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ((RoomDatabase) BookmarkDatabase_Impl.this).f.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void c() {
                List list = ((RoomDatabase) BookmarkDatabase_Impl.this).f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ((RoomDatabase) BookmarkDatabase_Impl.this).f.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void d(SupportSQLiteDatabase sqliteDatabase) {
                ((RoomDatabase) BookmarkDatabase_Impl.this).a = sqliteDatabase;
                // The callbacks see the database only after it is stored and passed to k.
                BookmarkDatabase_Impl.this.k(sqliteDatabase);
                List list = ((RoomDatabase) BookmarkDatabase_Impl.this).f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ((RoomDatabase) BookmarkDatabase_Impl.this).f.get(i)).a(sqliteDatabase);
                    }
                }
            }

            @Override
            public final void e(SupportSQLiteDatabase sqliteDatabase) {
                DBUtil.dropFtsSyncTriggers(sqliteDatabase);
            }

            // Compares the expected table layouts with the ones found in the database.
            @Override
            public final RoomOpenHelper.ValidationResult f(SupportSQLiteDatabase sqliteDatabase) {
                HashMap hashMap = new HashMap(6);
                hashMap.put("destinationType", new TableInfo.Column(0, 1, "destinationType", "TEXT", null, true));
                // false matches the one column allowed to be null, and every other column is NOT
                // NULL and given true.
                hashMap.put("originalIdentifiableId", new TableInfo.Column(0, 1, "originalIdentifiableId", "INTEGER", null, false));
                hashMap.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, true));
                // id is not the first column of the table, yet it alone gets 1 as the first
                // argument, matching its PRIMARY KEY.
                hashMap.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
                hashMap.put("latitude", new TableInfo.Column(0, 1, "latitude", "REAL", null, true));
                HashSet hashSet = SetMapHelper.putAndCreateSet(hashMap, "longitude", new TableInfo.Column(0, 1, "longitude", "REAL", null, true), 0);
                TableInfo tableInfo = new TableInfo("Bookmark", hashMap, hashSet, new HashSet(0));
                TableInfo a = TableInfo.read(sqliteDatabase, "Bookmark");
                // A mismatch here returns at once, so the second table is checked only when
                // Bookmark matches.
                if (!tableInfo.equals(a)) {
                    return new RoomOpenHelper.ValidationResult(LocationErrorTransformer.formatPair("Bookmark(com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark).\n Expected:\n", tableInfo, "\n Found:\n", a), false);
                }
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
                HashSet hashSet2 = SetMapHelper.putAndCreateSet(hashMap2, "timeSignature", new TableInfo.Column(0, 1, "timeSignature", "INTEGER", null, true), 0);
                TableInfo tableInfo2 = new TableInfo("BookmarkTableUpdateTimeSignature", hashMap2, hashSet2, new HashSet(0));
                TableInfo a2 = TableInfo.read(sqliteDatabase, "BookmarkTableUpdateTimeSignature");
                if (tableInfo2.equals(a2)) {
                    return new RoomOpenHelper.ValidationResult(null, true);
                }
                return new RoomOpenHelper.ValidationResult(LocationErrorTransformer.formatPair("BookmarkTableUpdateTimeSignature(com.zendanex.itraffic.msgplaces.bookmark.entities.BookmarkTableUpdateTimeSignature).\n Expected:\n", tableInfo2, "\n Found:\n", a2), false);
            }
        }, "7193bf9c50a2c8938d76809abb312d58", "59c32d079a0e4ae2b4ba6d7d89ad8929");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.b);
        builder.b = configuration.c;
        builder.c = roomOpenHelper;
        return configuration.a.create(builder.build());
    }

    @Override
    public final List g() {
        // No migrations are supplied for any version.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        HashMap hashMap = new HashMap();
        hashMap.put(BookmarkDao.class, Collections.emptyList());
        hashMap.put(BookmarkTimeSignatureDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final InvalidationTracker e() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Lists the same two tables created above, so keep this in step with the delegate.
        return new InvalidationTracker(this, hashMap, hashMap2, "Bookmark", "BookmarkTableUpdateTimeSignature");
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> h() {
        return new HashSet();
    }
}
