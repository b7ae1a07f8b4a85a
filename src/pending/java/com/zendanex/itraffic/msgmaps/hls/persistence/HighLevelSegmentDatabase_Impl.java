package com.zendanex.itraffic.msgmaps.hls.persistence;

import B2.d_2;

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

import w2.f_2;

/**
 * Room database with two tables, HighLevelSegment and HighLevelSegmentsTableUpdateTimeSignature.
 * The table names, the column lists and the identity hash below must agree with each other.
 */
public final class HighLevelSegmentDatabase_Impl extends HighLevelSegmentDatabase {
  /**
   * volatile, so that a DAO created under the lock in getSegmentDao is seen fully built by threads
   * that take the unlocked path.
   */
  public volatile SegmentDaoImpl highLevelSegmentDao;

  public volatile TimeSignatureDaoImpl updateTimeSignatureDao;

  @Override
  public final f_2 createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Only the two entity tables are tracked. No shadow tables or views are declared, hence the
    // empty maps.
    return new f_2(this, shadowTablesMap, viewTables, "HighLevelSegment",
        "HighLevelSegmentsTableUpdateTimeSignature");
  }

  @Override
  public final A2.c_2 createOpenHelper(final DatabaseConfiguration configuration) {
    // The argument 2 is the schema version passed to Room. The first hash string given to this
    // constructor must equal the one inserted into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public final void a(final d_2 db) {
        // Column names and types here must match the descriptors built in f(). Otherwise
        // validation on open reports a mismatch.
        db.x("CREATE TABLE IF NOT EXISTS `HighLevelSegment` (`id` INTEGER NOT NULL, `geoPoints` TEXT NOT NULL, `lengthInMeter` REAL NOT NULL, `speedLimitInKph` INTEGER NOT NULL, `freeFlowSpeed` REAL NOT NULL, `streetIds` TEXT NOT NULL, `zoneIds` TEXT NOT NULL, `englishName` TEXT NOT NULL, `arabicName` TEXT NOT NULL, `center_latitude` REAL NOT NULL, `center_longitude` REAL NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `end_latitude` REAL NOT NULL, `end_longitude` REAL NOT NULL, PRIMARY KEY(`id`))");
        db.x("CREATE TABLE IF NOT EXISTS `HighLevelSegmentsTableUpdateTimeSignature` (`id` INTEGER NOT NULL, `timeSignature` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 combined with INSERT OR REPLACE keeps room_master_table at a single row.
        db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b5f502763c76dc17ced503e1db0ed0da')");
      }

      @Override
      public final void b(final d_2 db) {
        // Drops only the two entity tables. room_master_table is left in place.
        db.x("DROP TABLE IF EXISTS `HighLevelSegment`");
        db.x("DROP TABLE IF EXISTS `HighLevelSegmentsTableUpdateTimeSignature`");
        if (HighLevelSegmentDatabase_Impl.this.f != null) {
          final int _size = HighLevelSegmentDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            HighLevelSegmentDatabase_Impl.this.f.get(_i).getClass();
          }
        }
      }

      @Override
      public final void c() {
        if (HighLevelSegmentDatabase_Impl.this.f != null) {
          final int _size = HighLevelSegmentDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            HighLevelSegmentDatabase_Impl.this.f.get(_i).getClass();
          }
        }
      }

      @Override
      public final void d(final d_2 db) {
        HighLevelSegmentDatabase_Impl.this.a = db;
        HighLevelSegmentDatabase_Impl.this.k(db);
        if (HighLevelSegmentDatabase_Impl.this.f != null) {
          final int _size = HighLevelSegmentDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            HighLevelSegmentDatabase_Impl.this.f.get(_i).a(db);
          }
        }
      }

      @Override
      public final void e(final d_2 db) {
        y2.b_2.a(db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult f(final d_2 db) {
        // Capacity 15 matches the 15 columns of HighLevelSegment. The last column, end_longitude,
        // is added by putAndCreateSet below.
        final HashMap<String, y2.c_2.a_2> _columnsHighLevelSegment = new HashMap<String, y2.c_2.a_2>(15);
        _columnsHighLevelSegment.put("id", new y2.c_2.a_2(1, 1, "id", "INTEGER", null, true));
        _columnsHighLevelSegment.put("geoPoints", new y2.c_2.a_2(0, 1, "geoPoints", "TEXT", null, true));
        _columnsHighLevelSegment.put("lengthInMeter", new y2.c_2.a_2(0, 1, "lengthInMeter", "REAL", null, true));
        _columnsHighLevelSegment.put("speedLimitInKph", new y2.c_2.a_2(0, 1, "speedLimitInKph", "INTEGER", null, true));
        _columnsHighLevelSegment.put("freeFlowSpeed", new y2.c_2.a_2(0, 1, "freeFlowSpeed", "REAL", null, true));
        _columnsHighLevelSegment.put("streetIds", new y2.c_2.a_2(0, 1, "streetIds", "TEXT", null, true));
        _columnsHighLevelSegment.put("zoneIds", new y2.c_2.a_2(0, 1, "zoneIds", "TEXT", null, true));
        _columnsHighLevelSegment.put("englishName", new y2.c_2.a_2(0, 1, "englishName", "TEXT", null, true));
        _columnsHighLevelSegment.put("arabicName", new y2.c_2.a_2(0, 1, "arabicName", "TEXT", null, true));
        _columnsHighLevelSegment.put("center_latitude", new y2.c_2.a_2(0, 1, "center_latitude", "REAL", null, true));
        _columnsHighLevelSegment.put("center_longitude", new y2.c_2.a_2(0, 1, "center_longitude", "REAL", null, true));
        _columnsHighLevelSegment.put("start_latitude", new y2.c_2.a_2(0, 1, "start_latitude", "REAL", null, true));
        _columnsHighLevelSegment.put("start_longitude", new y2.c_2.a_2(0, 1, "start_longitude", "REAL", null, true));
        _columnsHighLevelSegment.put("end_latitude", new y2.c_2.a_2(0, 1, "end_latitude", "REAL", null, true));
        // Adds the last column and creates the empty foreign key set
        final HashSet _foreignKeysHighLevelSegment = SetMapHelper.putAndCreateSet(_columnsHighLevelSegment, "end_longitude", new y2.c_2.a_2(0, 1, "end_longitude", "REAL", null, true), 0);
        final HashSet _indicesHighLevelSegment = new HashSet<>(0);
        final y2.c_2 _infoHighLevelSegment = new y2.c_2("HighLevelSegment", _columnsHighLevelSegment, _foreignKeysHighLevelSegment, _indicesHighLevelSegment);
        // The expected table info is compared with what the database actually holds. Any
        // difference in columns, foreign keys or indices gives a failed result whose message
        // prints both.
        final y2.c_2 _existingHighLevelSegment = y2.c_2.a(db, "HighLevelSegment");
        if (!_infoHighLevelSegment.equals(_existingHighLevelSegment)) {
          // Returns at the first mismatching table, so the second table is never checked when this
          // one fails.
          return new RoomOpenHelper.ValidationResult(LocationErrorTransformer.formatPair("HighLevelSegment(com.zendanex.itraffic.msgmaps.hls.entities.HighLevelSegment).\n Expected:\n", _infoHighLevelSegment, "\n Found:\n", _existingHighLevelSegment), false);
        }
        // Capacity 2: id is added here, and timeSignature is added by putAndCreateSet below.
        final HashMap<String, y2.c_2.a_2> _columnsHighLevelSegmentsTableUpdateTimeSignature = new HashMap<String, y2.c_2.a_2>(2);
        _columnsHighLevelSegmentsTableUpdateTimeSignature.put("id", new y2.c_2.a_2(1, 1, "id", "INTEGER", null, true));
        final HashSet _foreignKeysHighLevelSegmentsTableUpdateTimeSignature = SetMapHelper.putAndCreateSet(_columnsHighLevelSegmentsTableUpdateTimeSignature, "timeSignature", new y2.c_2.a_2(0, 1, "timeSignature", "INTEGER", null, true), 0);
        final HashSet _indicesHighLevelSegmentsTableUpdateTimeSignature = new HashSet<>(0);
        final y2.c_2 _infoHighLevelSegmentsTableUpdateTimeSignature = new y2.c_2("HighLevelSegmentsTableUpdateTimeSignature", _columnsHighLevelSegmentsTableUpdateTimeSignature, _foreignKeysHighLevelSegmentsTableUpdateTimeSignature, _indicesHighLevelSegmentsTableUpdateTimeSignature);
        final y2.c_2 _existingHighLevelSegmentsTableUpdateTimeSignature = y2.c_2.a(db, "HighLevelSegmentsTableUpdateTimeSignature");
        if (!_infoHighLevelSegmentsTableUpdateTimeSignature.equals(_existingHighLevelSegmentsTableUpdateTimeSignature)) {
          return new RoomOpenHelper.ValidationResult(LocationErrorTransformer.formatPair("HighLevelSegmentsTableUpdateTimeSignature(com.zendanex.itraffic.msgmaps.hls.entities.HighLevelSegmentsTableUpdateTimeSignature).\n Expected:\n", _infoHighLevelSegmentsTableUpdateTimeSignature, "\n Found:\n", _existingHighLevelSegmentsTableUpdateTimeSignature), false);
        }
        return new RoomOpenHelper.ValidationResult(null, true);
      }
    }, "b5f502763c76dc17ced503e1db0ed0da", "5a7d4b6f384b685216a042553a7e7441");
    // The delegate above only takes effect through _openCallback, which is set on this builder.
    final A2.c_2.b_2.a_2 builder = A2.c_2.b_2.a(configuration.b);
    builder.b = configuration.c;
    builder.c = _openCallback;
    final A2.c_2.b_2 _sqliteConfig = builder.a();
    final A2.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List g() {
    return Arrays.asList(new x2.b_2[0]);
  }

  @Override
  public final Set<Class<? extends x2.a_2>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends x2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends x2.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Both DAOs map to empty lists, so neither of them requires a type converter.
    final HashMap<Class<?>, List<Class<?>>> _daoMap = new HashMap<Class<?>, List<Class<?>>>();
    _daoMap.put(SegmentDao.class, Collections.emptyList());
    _daoMap.put(TimeSignatureDao.class, Collections.emptyList());
    return _daoMap;
  }

  @Override
  public final SegmentDao getSegmentDao() {
    // Double-checked creation. The unlocked read returns an existing DAO without taking the lock.
    // The second null check under the lock stops two racing threads from each creating one.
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
    // Same double-checked pattern as getSegmentDao, also locking on this, so both DAOs share one
    // monitor.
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
