package app.segment;

import android.database.Cursor;

import androidx.lifecycle.s_2;
import androidx.room.RoomDatabase;

import com.zendanex.msgcommons.entity.GeoPoint;

import cursors.CursorColumns;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.v_2;

import persistence.InsertAdapter;
import persistence.SharedStatement;
import persistence.SqlQuery;

import app.segments.HighLevelSegment;

import sqlite.CallbackParam;

import sqltext.Placeholders;

/**
 * Reads and writes the highLevelSegment table. Each write pairs c() with j() in a finally block,
 * and m() is reached only when the body completes without throwing.
 */
public final class SegmentDaoImpl implements SegmentDao {
    public final RoomDatabase database;
    public final SegmentDeleteAdapter deleteAdapter;
    public final SegmentInsertAdapter insertAdapter;
    public final s_2 converters = new s_2(1);

    public static final class SegmentDeleteAdapter extends SharedStatement {
        public SegmentDeleteAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM highLevelSegment";
        }
    }

    public final class SegmentInsertAdapter extends InsertAdapter {
        public SegmentInsertAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public final String createQuery() {
            // This column order fixes the 1-based indexes used in bind. A row clashing on a unique
            // key is replaced rather than failing the insert.
            return "INSERT OR REPLACE INTO `HighLevelSegment` (`id`,`geoPoints`,`lengthInMeter`,`speedLimitInKph`,`freeFlowSpeed`,`streetIds`,`zoneIds`,`englishName`,`arabicName`,`center_latitude`,`center_longitude`,`start_latitude`,`start_longitude`,`end_latitude`,`end_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public final void bind(CallbackParam statement, Object obj) {
            HighLevelSegment highLevelSegment = (HighLevelSegment) obj;
            statement.bindLong(1, highLevelSegment.segmentId);
            SegmentDaoImpl.this.converters.getClass();
            // geoPoints, streetIds and zoneIds are stored as the text that s_2 produces for them.
            statement.bindString(2, s_2.d(highLevelSegment.geoPoints));
            statement.bindDouble(3, highLevelSegment.lengthInMeter);
            statement.bindLong(4, highLevelSegment.speedLimitInKph);
            statement.bindDouble(5, highLevelSegment.freeFlowSpeed);
            SegmentDaoImpl.this.converters.getClass();
            statement.bindString(6, s_2.f(highLevelSegment.streetIds));
            statement.bindString(7, s_2.f(highLevelSegment.zoneIds));
            String englishName = highLevelSegment.englishName;
            if (englishName == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, englishName);
            }
            String arabicName = highLevelSegment.arabicName;
            if (arabicName == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, arabicName);
            }
            // Each point spans two columns that are always written together: both values or both
            // NULL. The read side relies on this.
            GeoPoint centerPoint = highLevelSegment.centerPoint;
            if (centerPoint != null) {
                statement.bindDouble(10, centerPoint.getLatitude());
                statement.bindDouble(11, centerPoint.getLongitude());
            } else {
                statement.bindNull(10);
                statement.bindNull(11);
            }
            GeoPoint startPoint = highLevelSegment.startPoint;
            if (startPoint != null) {
                statement.bindDouble(12, startPoint.getLatitude());
                statement.bindDouble(13, startPoint.getLongitude());
            } else {
                statement.bindNull(12);
                statement.bindNull(13);
            }
            GeoPoint endPoint = highLevelSegment.endPoint;
            if (endPoint != null) {
                statement.bindDouble(14, endPoint.getLatitude());
                statement.bindDouble(15, endPoint.getLongitude());
            } else {
                statement.bindNull(14);
                statement.bindNull(15);
            }
        }
    }

    public SegmentDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new SegmentInsertAdapter(roomDatabase);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAdapter = new SegmentDeleteAdapter(roomDatabase);
    }

    @Override
    public final HighLevelSegment findById(int id) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM highLevelSegment WHERE id == ?");
        query.bindLong(1, id);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursor = roomDatabase.l(query);
        try {
            // Indexes are looked up by column name, so the order in which SELECT * returns columns
            // does not matter.
            int idIndex = CursorColumns.indexOf(cursor, "id");
            int geoPointsIndex = CursorColumns.indexOf(cursor, "geoPoints");
            int lengthIndex = CursorColumns.indexOf(cursor, "lengthInMeter");
            int speedLimitIndex = CursorColumns.indexOf(cursor, "speedLimitInKph");
            int freeFlowSpeedIndex = CursorColumns.indexOf(cursor, "freeFlowSpeed");
            int streetIdsIndex = CursorColumns.indexOf(cursor, "streetIds");
            int zoneIdsIndex = CursorColumns.indexOf(cursor, "zoneIds");
            int englishNameIndex = CursorColumns.indexOf(cursor, "englishName");
            int arabicNameIndex = CursorColumns.indexOf(cursor, "arabicName");
            int centerLatitudeIndex = CursorColumns.indexOf(cursor, "center_latitude");
            int centerLongitudeIndex = CursorColumns.indexOf(cursor, "center_longitude");
            int startLatitudeIndex = CursorColumns.indexOf(cursor, "start_latitude");
            int startLongitudeIndex = CursorColumns.indexOf(cursor, "start_longitude");
            int endLatitudeIndex = CursorColumns.indexOf(cursor, "end_latitude");
            int endLongitudeIndex = CursorColumns.indexOf(cursor, "end_longitude");
            HighLevelSegment highLevelSegment = null;
            // Only the first row is read; an unknown id returns null.
            if (cursor.moveToFirst()) {
                int segmentId = cursor.getInt(idIndex);
                String geoPointsValue = cursor.isNull(geoPointsIndex) ? null : cursor.getString(geoPointsIndex);
                this.converters.getClass();
                ArrayList geoPoints = s_2.b(geoPointsValue);
                double lengthInMeter = cursor.getDouble(lengthIndex);
                int speedLimitInKph = cursor.getInt(speedLimitIndex);
                double freeFlowSpeed = cursor.getDouble(freeFlowSpeedIndex);
                HashSet streetIds = s_2.c(cursor.isNull(streetIdsIndex) ? null : cursor.getString(streetIdsIndex));
                HashSet zoneIds = s_2.c(cursor.isNull(zoneIdsIndex) ? null : cursor.getString(zoneIdsIndex));
                String englishName = cursor.isNull(englishNameIndex) ? null : cursor.getString(englishNameIndex);
                String arabicName = cursor.isNull(arabicNameIndex) ? null : cursor.getString(arabicNameIndex);
                // A point reads back as null only when both of its columns are NULL.
                GeoPoint centerPoint = (cursor.isNull(centerLatitudeIndex) && cursor.isNull(centerLongitudeIndex)) ? null : new GeoPoint(cursor.getDouble(centerLatitudeIndex), cursor.getDouble(centerLongitudeIndex));
                GeoPoint startPoint = (cursor.isNull(startLatitudeIndex) && cursor.isNull(startLongitudeIndex)) ? null : new GeoPoint(cursor.getDouble(startLatitudeIndex), cursor.getDouble(startLongitudeIndex));
                GeoPoint endPoint = (cursor.isNull(endLatitudeIndex) && cursor.isNull(endLongitudeIndex)) ? null : new GeoPoint(cursor.getDouble(endLatitudeIndex), cursor.getDouble(endLongitudeIndex));
                // The constructor takes the three points before geoPoints, unlike the column
                // order.
                highLevelSegment = new HighLevelSegment(segmentId, centerPoint, startPoint, endPoint, geoPoints, lengthInMeter, speedLimitInKph, freeFlowSpeed, streetIds, zoneIds, englishName, arabicName);
            }
            return highLevelSegment;
        } finally {
            // The cursor is closed and the query released even when reading fails.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void insertAll(ArrayList segments) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.b();
        roomDatabase.c();
        try {
            this.insertAdapter.insertAll(segments);
            roomDatabase.m();
        } finally {
            roomDatabase.j();
        }
    }

    @Override
    public final void replaceSegments(final ArrayList segments, final ArrayList deletedSegments) {
        // Deletes run before inserts, so an id present in both lists ends up stored. deleteByIds
        // and insertAll each add their own c()/m()/j() pair, nested inside this one.
        RoomDatabase roomDatabase = this.database;
        roomDatabase.c();
        try {
            // An empty list issues no delete statement.
            if (!deletedSegments.isEmpty()) {
                // Large id lists are deleted in chunks to stay within SQLite's bound-variable limit.
                if (deletedSegments.size() <= 999) {
                    deleteByIds(deletedSegments);
                } else {
                    for (List chunk : (ArrayList<List>) v_2.A(deletedSegments)) {
                        deleteByIds(chunk);
                    }
                }
            }
            // An empty list skips insertAll entirely.
            if (!segments.isEmpty()) {
                insertAll(segments);
            }
            roomDatabase.m();
        } finally {
            roomDatabase.j();
        }
    }

    /**
     * Each id takes one bound variable, so lists over 999 ids should arrive already chunked, as
     * replaceSegments does. The SQL is rebuilt on every call because its placeholder count follows
     * ids.size().
     */
    @Override
    public final void deleteByIds(List<Integer> ids) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.b();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM highLevelSegment WHERE id IN (");
        // This must produce exactly ids.size() placeholders, because the loop below binds indexes
        // 1 through ids.size(); for example, 3 ids bind 1, 2 and 3.
        Placeholders.append(ids.size(), builder);
        builder.append(")");
        CallbackParam statement = roomDatabase.d(builder.toString());
        int index = 1;
        for (Integer id : ids) {
            // A null id binds NULL, which never equals any id in an IN list, so it deletes
            // nothing.
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id.intValue());
            }
            index++;
        }
        // Binding finishes before c(), so a failure while binding happens outside this pair and
        // needs no j().
        roomDatabase.c();
        try {
            statement.execute();
            roomDatabase.m();
        } finally {
            roomDatabase.j();
        }
    }

    @Override
    public final void deleteAll() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.b();
        // Removes every row. The shared statement from acquire() is handed back through release()
        // even if execute throws.
        SegmentDeleteAdapter deleteStatement = this.deleteAdapter;
        CallbackParam statement = deleteStatement.acquire();
        roomDatabase.c();
        try {
            statement.execute();
            roomDatabase.m();
        } finally {
            roomDatabase.j();
            deleteStatement.release(statement);
        }
    }

    @Override
    public final ArrayList getAll() {
        SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM highLevelSegment");
        RoomDatabase roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursor = roomDatabase.l(query);
        try {
            int idIndex = CursorColumns.indexOf(cursor, "id");
            int geoPointsIndex = CursorColumns.indexOf(cursor, "geoPoints");
            int lengthIndex = CursorColumns.indexOf(cursor, "lengthInMeter");
            int speedLimitIndex = CursorColumns.indexOf(cursor, "speedLimitInKph");
            int freeFlowSpeedIndex = CursorColumns.indexOf(cursor, "freeFlowSpeed");
            int streetIdsIndex = CursorColumns.indexOf(cursor, "streetIds");
            int zoneIdsIndex = CursorColumns.indexOf(cursor, "zoneIds");
            int englishNameIndex = CursorColumns.indexOf(cursor, "englishName");
            int arabicNameIndex = CursorColumns.indexOf(cursor, "arabicName");
            int centerLatitudeIndex = CursorColumns.indexOf(cursor, "center_latitude");
            int centerLongitudeIndex = CursorColumns.indexOf(cursor, "center_longitude");
            int startLatitudeIndex = CursorColumns.indexOf(cursor, "start_latitude");
            int startLongitudeIndex = CursorColumns.indexOf(cursor, "start_longitude");
            int endLatitudeIndex = CursorColumns.indexOf(cursor, "end_latitude");
            int endLongitudeIndex = CursorColumns.indexOf(cursor, "end_longitude");
            // Presized to the row count. The cursor starts before the first row, so moveToNext
            // visits every row; an empty table yields an empty list, not null.
            ArrayList segments = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int segmentId = cursor.getInt(idIndex);
                String geoPointsValue = cursor.isNull(geoPointsIndex) ? null : cursor.getString(geoPointsIndex);
                this.converters.getClass();
                ArrayList geoPoints = s_2.b(geoPointsValue);
                // Same column-to-field mapping as findById; the points are passed before
                // geoPoints.
                segments.add(new HighLevelSegment(segmentId, (cursor.isNull(centerLatitudeIndex) && cursor.isNull(centerLongitudeIndex)) ? null : new GeoPoint(cursor.getDouble(centerLatitudeIndex), cursor.getDouble(centerLongitudeIndex)), (cursor.isNull(startLatitudeIndex) && cursor.isNull(startLongitudeIndex)) ? null : new GeoPoint(cursor.getDouble(startLatitudeIndex), cursor.getDouble(startLongitudeIndex)), (cursor.isNull(endLatitudeIndex) && cursor.isNull(endLongitudeIndex)) ? null : new GeoPoint(cursor.getDouble(endLatitudeIndex), cursor.getDouble(endLongitudeIndex)), geoPoints, cursor.getDouble(lengthIndex), cursor.getInt(speedLimitIndex), cursor.getDouble(freeFlowSpeedIndex), s_2.c(cursor.isNull(streetIdsIndex) ? null : cursor.getString(streetIdsIndex)), s_2.c(cursor.isNull(zoneIdsIndex) ? null : cursor.getString(zoneIdsIndex)), cursor.isNull(englishNameIndex) ? null : cursor.getString(englishNameIndex), cursor.isNull(arabicNameIndex) ? null : cursor.getString(arabicNameIndex)));
            }
            return segments;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
