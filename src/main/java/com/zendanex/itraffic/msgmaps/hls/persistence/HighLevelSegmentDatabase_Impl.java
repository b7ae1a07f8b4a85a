/*
 * Keeps two SQLite tables through Room. One table holds road segments with their geometry, speeds,
 * names and coordinates, and the other holds a time signature per id. The open helper built in
 * createOpenHelper creates the tables on first use and, on each open, checks the live schema
 * against the expected column lists. It then hands the opened database to the invalidation tracker
 * and to the registered callbacks. The two DAO getters each create one implementation per database
 * instance, passing this database so their queries run through it. clearAllTables empties both
 * tables in one transaction and must run off the main thread.
 */
package com.zendanex.itraffic.msgmaps.hls.persistence;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.segment.SegmentDao;
import app.segment.SegmentDaoImpl;
import app.segment.TimeSignatureDao;
import app.segment.TimeSignatureDaoImpl;

import app.telemetry.LocationErrorTransformer;
import app.telemetry.SetMapHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;

/**
 * Concrete database: the superclass declares the two DAO getters, and this class supplies the
 * schema, the open helper and the DAO instances.
 */
public final class HighLevelSegmentDatabase_Impl extends HighLevelSegmentDatabase {
  /**
   * Cached DAO, null until getSegmentDao first runs; volatile so a value written inside the lock
   * is seen by the unlocked read in the getter.
   */
  public volatile SegmentDaoImpl highLevelSegmentDao;

  /**
   * Cached TimeSignatureDaoImpl, created on first call to getZoomMappingDao under the same
   * double-checked scheme as the segment DAO.
   */
  public volatile TimeSignatureDaoImpl updateTimeSignatureDao;

  /**
   * Tracks changes to the two named tables so observers of queries on them are notified; the empty
   * maps mean no shadow tables and no views are involved.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "HighLevelSegment",
        "HighLevelSegmentsTableUpdateTimeSignature");
  }

  @Override
  public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate version 2 is the schema version compared with the stored one to decide whether
    // migration is needed; the two trailing strings are the identity hash and the legacy hash
    // checked against room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        // IF NOT EXISTS keeps this step harmless when the table is already present. Every column
        // is NOT NULL and id is the only primary key, matching what onValidateSchema expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HighLevelSegment` (`id` INTEGER NOT NULL, `geoPoints` TEXT NOT NULL, `lengthInMeter` REAL NOT NULL, `speedLimitInKph` INTEGER NOT NULL, `freeFlowSpeed` REAL NOT NULL, `streetIds` TEXT NOT NULL, `zoneIds` TEXT NOT NULL, `englishName` TEXT NOT NULL, `arabicName` TEXT NOT NULL, `center_latitude` REAL NOT NULL, `center_longitude` REAL NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `end_latitude` REAL NOT NULL, `end_longitude` REAL NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `HighLevelSegmentsTableUpdateTimeSignature` (`id` INTEGER NOT NULL, `timeSignature` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, which Room reads on later opens to detect a schema that
        // differs from this build; INSERT OR REPLACE overwrites an older hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b5f502763c76dc17ced503e1db0ed0da')");
      }

      @Override
      public final void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops both data tables but not room_master_table, so createAllTables can rebuild them
        // afterwards.
        db.execSQL("DROP TABLE IF EXISTS `HighLevelSegment`");
        db.execSQL("DROP TABLE IF EXISTS `HighLevelSegmentsTableUpdateTimeSignature`");
        if (HighLevelSegmentDatabase_Impl.this.mCallbacks != null) {
          final int _size = HighLevelSegmentDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            HighLevelSegmentDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase createdDb) {
        if (HighLevelSegmentDatabase_Impl.this.mCallbacks != null) {
          final int _size = HighLevelSegmentDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            HighLevelSegmentDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(final SupportSQLiteDatabase db) {
        // Order matters here: the reference is stored first, the tracker is initialised on it, and
        // only then is each registered callback given db, in list order.
        HighLevelSegmentDatabase_Impl.this.mDatabase = db;
        HighLevelSegmentDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (HighLevelSegmentDatabase_Impl.this.mCallbacks != null) {
          final int _size = HighLevelSegmentDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            HighLevelSegmentDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before migration steps run, as Room does for every schema.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public final androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected layout of HighLevelSegment. Each Column takes a name, an SQL type, a not-null
        // flag, a primary-key position (1 for id, 0 for non-key columns) and a default value (none
        // here).
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsHighLevelSegment = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
        _columnsHighLevelSegment.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHighLevelSegment.put("geoPoints", new androidx.room.util.TableInfo.Column("geoPoints", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHighLevelSegment.put("lengthInMeter", new androidx.room.util.TableInfo.Column("lengthInMeter", "REAL", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHighLevelSegment.put("speedLimitInKph", new androidx.room.util.TableInfo.Column("speedLimitInKph", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHighLevelSegment.put("freeFlowSpeed", new androidx.room.util.TableInfo.Column("freeFlowSpeed", "REAL", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHighLevelSegment.put("streetIds", new androidx.room.util.TableInfo.Column("streetIds", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHighLevelSegment.put("zoneIds", new androidx.room.util.TableInfo.Column("zoneIds", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHighLevelSegment.put("englishName", new androidx.room.util.TableInfo.Column("englishName", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHighLevelSegment.put("arabicName", new androidx.room.util.TableInfo.Column("arabicName", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHighLevelSegment.put("center_latitude", new androidx.room.util.TableInfo.Column("center_latitude", "REAL", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHighLevelSegment.put("center_longitude", new androidx.room.util.TableInfo.Column("center_longitude", "REAL", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHighLevelSegment.put("start_latitude", new androidx.room.util.TableInfo.Column("start_latitude", "REAL", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHighLevelSegment.put("start_longitude", new androidx.room.util.TableInfo.Column("start_longitude", "REAL", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHighLevelSegment.put("end_latitude", new androidx.room.util.TableInfo.Column("end_latitude", "REAL", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        // Adds the last column and creates the empty foreign key set
        final HashSet _foreignKeysHighLevelSegment = SetMapHelper.putAndCreateSet(_columnsHighLevelSegment, "end_longitude", new androidx.room.util.TableInfo.Column("end_longitude", "REAL", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet _indicesHighLevelSegment = new HashSet<>(0);
        final androidx.room.util.TableInfo _infoHighLevelSegment = new androidx.room.util.TableInfo("HighLevelSegment", _columnsHighLevelSegment, _foreignKeysHighLevelSegment, _indicesHighLevelSegment);
        // Reads the columns, keys and indices actually present in the opened file so they can be
        // compared field by field with the expected info.
        final androidx.room.util.TableInfo _existingHighLevelSegment = androidx.room.util.TableInfo.read(db, "HighLevelSegment");
        // On the first mismatch validation fails with a message giving the expected and found
        // layouts, and the second table is then not checked. Example: a file whose
        // HighLevelSegment lacks arabicName fails here.
        if (!_infoHighLevelSegment.equals(_existingHighLevelSegment)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, LocationErrorTransformer.formatPair("HighLevelSegment(com.zendanex.itraffic.msgmaps.hls.entities.HighLevelSegment).\n Expected:\n", _infoHighLevelSegment, "\n Found:\n", _existingHighLevelSegment));
        }
        // Same check for the time-signature table: id as primary key at position 1 and
        // timeSignature as a non-key, not-null INTEGER.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsHighLevelSegmentsTableUpdateTimeSignature = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsHighLevelSegmentsTableUpdateTimeSignature.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysHighLevelSegmentsTableUpdateTimeSignature = SetMapHelper.putAndCreateSet(_columnsHighLevelSegmentsTableUpdateTimeSignature, "timeSignature", new androidx.room.util.TableInfo.Column("timeSignature", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet _indicesHighLevelSegmentsTableUpdateTimeSignature = new HashSet<>(0);
        final androidx.room.util.TableInfo _infoHighLevelSegmentsTableUpdateTimeSignature = new androidx.room.util.TableInfo("HighLevelSegmentsTableUpdateTimeSignature", _columnsHighLevelSegmentsTableUpdateTimeSignature, _foreignKeysHighLevelSegmentsTableUpdateTimeSignature, _indicesHighLevelSegmentsTableUpdateTimeSignature);
        final androidx.room.util.TableInfo _existingHighLevelSegmentsTableUpdateTimeSignature = androidx.room.util.TableInfo.read(db, "HighLevelSegmentsTableUpdateTimeSignature");
        if (!_infoHighLevelSegmentsTableUpdateTimeSignature.equals(_existingHighLevelSegmentsTableUpdateTimeSignature)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, LocationErrorTransformer.formatPair("HighLevelSegmentsTableUpdateTimeSignature(com.zendanex.itraffic.msgmaps.hls.entities.HighLevelSegmentsTableUpdateTimeSignature).\n Expected:\n", _infoHighLevelSegmentsTableUpdateTimeSignature, "\n Found:\n", _existingHighLevelSegmentsTableUpdateTimeSignature));
        }
        // Both tables match, so the open proceeds with no message.
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b5f502763c76dc17ced503e1db0ed0da", "5a7d4b6f384b685216a042553a7e7441");
    // Wraps the delegate in a platform open-helper configuration with the caller's context and
    // database name; the factory held in the configuration decides the concrete helper.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    builder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = builder.build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final void clearAllTables() {
    // Room's assertNotMainThread throws when called on the main thread, because the deletes below
    // block.
    assertNotMainThread();
    androidx.sqlite.db.SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. If either throws, setTransactionSuccessful is skipped
      // and endTransaction in the finally block rolls back, so neither table is left half-cleared.
      beginTransaction();
      // Deletes rows only; the tables, their schema and room_master_table remain.
      db.execSQL("DELETE FROM `HighLevelSegment`");
      db.execSQL("DELETE FROM `HighLevelSegmentsTableUpdateTimeSignature`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared: the list is always empty.
    return Arrays.asList(new androidx.room.migration.Migration[0]);
  }

  @Override
  public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Always empty, matching the empty auto-migration list.
    final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO is listed with an empty converter list, so neither DAO needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _daoMap = new HashMap<Class<?>, List<Class<?>>>();
    _daoMap.put(SegmentDao.class, Collections.emptyList());
    _daoMap.put(TimeSignatureDao.class, Collections.emptyList());
    return _daoMap;
  }

  @Override
  public final SegmentDao getSegmentDao() {
    // Once the DAO exists this path returns it without locking; the synchronized block re-checks,
    // so two threads racing here still create only one instance.
    if (highLevelSegmentDao != null) {
      return highLevelSegmentDao;
    } else {
      synchronized(this) {
        if(highLevelSegmentDao == null) {
          highLevelSegmentDao = new SegmentDaoImpl(this);
        }
        return highLevelSegmentDao;
      }
    }
  }

  @Override
  public final TimeSignatureDao getZoomMappingDao() {
    if (updateTimeSignatureDao != null) {
      return updateTimeSignatureDao;
    } else {
      synchronized(this) {
        if(updateTimeSignatureDao == null) {
          updateTimeSignatureDao = new TimeSignatureDaoImpl(this);
        }
        return updateTimeSignatureDao;
      }
    }
  }
}
