/*
 * Builds Room's open helper for a bookmark database at schema version 1, holding one table of
 * bookmarks and one of update time signatures. The delegate creates and drops both tables, writes
 * the identity hash, runs callbacks on open and compares the live layout with the expected one.
 * The configured factory builds the helper with that delegate as its callback. The same two table
 * names drive clearAllTables and the invalidation tracker.
 */
package com.zendanex.itraffic.msgplaces.bookmark.persistence;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.telemetry.LocationErrorTransformer;
import app.telemetry.SetMapHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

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

import androidx.room.InvalidationTracker;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class BookmarkDatabase_Impl extends BookmarkDatabase {
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase sqliteDatabase) {
                // Bookmark's id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids and
                // never reuses one from a deleted row. originalIdentifiableId is the only column
                // without NOT NULL, so it may hold null.
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`destinationType` TEXT NOT NULL, `originalIdentifiableId` INTEGER, `name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `BookmarkTableUpdateTimeSignature` (`id` INTEGER NOT NULL, `timeSignature` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This stored hash has to match the first hash handed to RoomOpenHelper below,
                // because Room checks the two against each other when it opens the database.
                sqliteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7193bf9c50a2c8938d76809abb312d58')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase sqliteDatabase) {
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `Bookmark`");
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `BookmarkTableUpdateTimeSignature`");
                List list = BookmarkDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) BookmarkDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase createdDb) {
                List list = BookmarkDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) BookmarkDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase sqliteDatabase) {
                // The database and the invalidation tracker are set up before any callback's
                // onOpen runs, so a callback can already rely on both.
                BookmarkDatabase_Impl.this.mDatabase = sqliteDatabase;
                BookmarkDatabase_Impl.this.internalInitInvalidationTracker(sqliteDatabase);
                List list = BookmarkDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) BookmarkDatabase_Impl.this.mCallbacks.get(i)).onOpen(sqliteDatabase);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase sqliteDatabase) {
                // Runs before any migration and clears FTS sync triggers from the database.
                DBUtil.dropFtsSyncTriggers(sqliteDatabase);
            }

            // Compares the expected table layouts with the ones found in the database.
            @Override
            public final androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqliteDatabase) {
                HashMap hashMap = new HashMap(6);
                hashMap.put("destinationType", new TableInfo.Column("destinationType", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                // notNull is false here to match the nullable originalIdentifiableId in the CREATE
                // statement; setting it to true would fail validation on every database made from
                // that statement.
                hashMap.put("originalIdentifiableId", new TableInfo.Column("originalIdentifiableId", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                // id has primary-key position 1 although it is the fourth column created; columns
                // are matched by name through the map, not by their order.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                // The returned set from SetMapHelper.putAndCreateSet becomes the expected
                // foreign-key set for Bookmark, and the expected index set is empty.
                HashSet hashSet = SetMapHelper.putAndCreateSet(hashMap, "longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY), 0);
                TableInfo tableInfo = new TableInfo("Bookmark", hashMap, hashSet, new HashSet(0));
                // For example, a database whose name column allows nulls reads back with notNull
                // false, so equals fails and the message lists the Expected and Found layouts.
                TableInfo a = TableInfo.read(sqliteDatabase, "Bookmark");
                if (!tableInfo.equals(a)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, LocationErrorTransformer.formatPair("Bookmark(com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark).\n Expected:\n", tableInfo, "\n Found:\n", a));
                }
                // Reached only when Bookmark has matched, so each failure reports one table;
                // success needs both tables to match.
                HashMap signatureColumns = new HashMap(2);
                signatureColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
                HashSet signatureForeignKeys = SetMapHelper.putAndCreateSet(signatureColumns, "timeSignature", new TableInfo.Column("timeSignature", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY), 0);
                TableInfo expectedSignatureTable = new TableInfo("BookmarkTableUpdateTimeSignature", signatureColumns, signatureForeignKeys, new HashSet(0));
                TableInfo foundSignatureTable = TableInfo.read(sqliteDatabase, "BookmarkTableUpdateTimeSignature");
                if (expectedSignatureTable.equals(foundSignatureTable)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
                }
                return new androidx.room.RoomOpenHelper.ValidationResult(false, LocationErrorTransformer.formatPair("BookmarkTableUpdateTimeSignature(com.zendanex.itraffic.msgplaces.bookmark.entities.BookmarkTableUpdateTimeSignature).\n Expected:\n", expectedSignatureTable, "\n Found:\n", foundSignatureTable));
            }
        }, "7193bf9c50a2c8938d76809abb312d58", "59c32d079a0e4ae2b4ba6d7d89ad8929");
        // The open helper gets the configuration's context and name and the RoomOpenHelper as its
        // callback, through which the create, open and validation steps above run.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(roomOpenHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final void clearAllTables() {
        // Rejects calls on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // A single transaction covers both deletes, so if either throws, endTransaction rolls
            // back and neither table is emptied.
            beginTransaction();
            db.execSQL("DELETE FROM `Bookmark`");
            db.execSQL("DELETE FROM `BookmarkTableUpdateTimeSignature`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations exist, so this list is always empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Neither DAO needs a type converter, so each maps to an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(BookmarkDao.class, Collections.emptyList());
        hashMap.put(BookmarkTimeSignatureDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Tracks changes to both tables, with no shadow tables or views.
        return new InvalidationTracker(this, hashMap, viewTables, "Bookmark", "BookmarkTableUpdateTimeSignature");
    }

    @Override
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A fresh empty set on each call, since no auto-migration specs are needed.
        return new HashSet();
    }
}
