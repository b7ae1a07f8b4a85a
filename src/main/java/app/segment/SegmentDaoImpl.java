/*
 * Implements SegmentDao on a Room database, mapping HighLevelSegment objects to rows of the
 * highLevelSegment table. Writes go through SegmentInsertAdapter, which flattens a segment into
 * fifteen columns. It turns the point list and id sets into text with SegmentConverters and splits
 * each optional GeoPoint into a latitude column and a longitude column. findById and getAll
 * reverse that mapping, looking columns up by name. Every write runs inside a transaction, and
 * replaceSegments opens an outer one around deleteByIds and insertAll so their nested transactions
 * commit or roll back together.
 */
package app.segment;

import android.database.Cursor;


import androidx.room.RoomDatabase;

import com.zendanex.msgcommons.entity.GeoPoint;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import app.segments.HighLevelSegment;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

public final class SegmentDaoImpl implements SegmentDao {
    /**
     * Shared Room database behind every query, compiled statement and transaction in this class.
     */
    public final RoomDatabase database;
    /**
     * Cached statement for deleteAll; after each acquire it must be handed back with release so it
     * can be reused.
     */
    public final SegmentDeleteAdapter deleteAdapter;
    /**
     * Writes segments for insertAll, and through insertAll for replaceSegments.
     */
    public final SegmentInsertAdapter insertAdapter;
    /**
     * Held for the SegmentConverters calls below, which are invoked statically, so no state of
     * this instance feeds into them.
     */
    public final SegmentConverters converters = new SegmentConverters();

    /**
     * Wraps the statement that empties the whole highLevelSegment table; SharedSQLiteStatement
     * compiles it once and hands the same compiled statement out again on later acquires while it
     * is not in use.
     */
    public static final class SegmentDeleteAdapter extends SharedSQLiteStatement {
        public SegmentDeleteAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM highLevelSegment";
        }
    }

    /**
     * Non-static so that bind can reach the enclosing instance's converters. With INSERT OR
     * REPLACE, a row that conflicts with an existing one on a unique key replaces it instead of
     * failing the batch.
     */
    public final class SegmentInsertAdapter extends EntityInsertionAdapter {
        public SegmentInsertAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public final String createQuery() {
            // The fifteen placeholders follow this column list, so bind must use indices 1 to 15
            // in the same order; adding a column means changing both.
            return "INSERT OR REPLACE INTO `HighLevelSegment` (`id`,`geoPoints`,`lengthInMeter`,`speedLimitInKph`,`freeFlowSpeed`,`streetIds`,`zoneIds`,`englishName`,`arabicName`,`center_latitude`,`center_longitude`,`start_latitude`,`start_longitude`,`end_latitude`,`end_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object obj) {
            // Room passes each list element here; anything that is not a HighLevelSegment fails
            // with a ClassCastException.
            HighLevelSegment highLevelSegment = (HighLevelSegment) obj;
            statement.bindLong(1, highLevelSegment.getId());
            SegmentDaoImpl.this.converters.getClass();
            // geoPoints, streetIds and zoneIds are stored as the text that SegmentConverters produces for them.
            statement.bindString(2, SegmentConverters.fromGeoPoints(highLevelSegment.getGeoPoints()));
            statement.bindDouble(3, highLevelSegment.getLengthInMeter());
            statement.bindLong(4, highLevelSegment.getSpeedLimitInKph());
            statement.bindDouble(5, highLevelSegment.getFreeFlowSpeed());
            SegmentDaoImpl.this.converters.getClass();
            statement.bindString(6, SegmentConverters.fromIds(highLevelSegment.getStreetIds()));
            statement.bindString(7, SegmentConverters.fromIds(highLevelSegment.getZoneIds()));
            // Both name columns accept NULL, so a missing name is stored as NULL rather than as
            // text.
            String englishName = highLevelSegment.getEnglishName();
            if (englishName == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, englishName);
            }
            String arabicName = highLevelSegment.getArabicName();
            if (arabicName == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, arabicName);
            }
            // Each optional point takes two columns; a null point writes NULL to both, which
            // findById and getAll read back as a null point.
            GeoPoint centerPoint = highLevelSegment.getCenterPoint();
            if (centerPoint != null) {
                statement.bindDouble(10, centerPoint.getLatitude());
                statement.bindDouble(11, centerPoint.getLongitude());
            } else {
                statement.bindNull(10);
                statement.bindNull(11);
            }
            GeoPoint startPoint = highLevelSegment.getStartPoint();
            if (startPoint != null) {
                statement.bindDouble(12, startPoint.getLatitude());
                statement.bindDouble(13, startPoint.getLongitude());
            } else {
                statement.bindNull(12);
                statement.bindNull(13);
            }
            GeoPoint endPoint = highLevelSegment.getEndPoint();
            if (endPoint != null) {
                statement.bindDouble(14, endPoint.getLatitude());
                statement.bindDouble(15, endPoint.getLongitude());
            } else {
                statement.bindNull(14);
                statement.bindNull(15);
            }
        }
    }

    /**
     * Builds both statement adapters on the database passed in, so all writes share its
     * transactions.
     */
    public SegmentDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new SegmentInsertAdapter(roomDatabase);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAdapter = new SegmentDeleteAdapter(roomDatabase);
    }

    @Override
    public final HighLevelSegment findById(int id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM highLevelSegment WHERE id == ?", 1);
        query.bindLong(1, id);
        RoomDatabase roomDatabase = this.database;
        // Room's guard against running this blocking query while a suspending transaction is
        // active.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(query, null);
        // The finally block closes the cursor and returns the query to Room's pool even when
        // mapping the row throws.
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int geoPointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geoPoints");
            int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lengthInMeter");
            int speedLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedLimitInKph");
            int freeFlowSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeFlowSpeed");
            int streetIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streetIds");
            int zoneIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zoneIds");
            int englishNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "englishName");
            int arabicNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arabicName");
            int centerLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "center_latitude");
            int centerLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "center_longitude");
            int startLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_latitude");
            int startLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_longitude");
            int endLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_latitude");
            int endLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_longitude");
            HighLevelSegment highLevelSegment = null;
            if (cursor.moveToFirst()) {
                int segmentId = cursor.getInt(idIndex);
                // A NULL geoPoints column reaches toGeoPoints as null rather than as an empty
                // string.
                String geoPointsValue = cursor.isNull(geoPointsIndex) ? null : cursor.getString(geoPointsIndex);
                this.converters.getClass();
                ArrayList geoPoints = SegmentConverters.toGeoPoints(geoPointsValue);
                double lengthInMeter = cursor.getDouble(lengthIndex);
                int speedLimitInKph = cursor.getInt(speedLimitIndex);
                double freeFlowSpeed = cursor.getDouble(freeFlowSpeedIndex);
                // Street and zone ids are rebuilt as HashSets, so their stored order is not kept.
                HashSet streetIds = SegmentConverters.toIds(cursor.isNull(streetIdsIndex) ? null : cursor.getString(streetIdsIndex));
                HashSet zoneIds = SegmentConverters.toIds(cursor.isNull(zoneIdsIndex) ? null : cursor.getString(zoneIdsIndex));
                String englishName = cursor.isNull(englishNameIndex) ? null : cursor.getString(englishNameIndex);
                String arabicName = cursor.isNull(arabicNameIndex) ? null : cursor.getString(arabicNameIndex);
                // A point is rebuilt when at least one of its two columns is non-NULL; only two
                // NULL columns, as bind writes for a null point, give null.
                GeoPoint centerPoint = (cursor.isNull(centerLatitudeIndex) && cursor.isNull(centerLongitudeIndex)) ? null : new GeoPoint(cursor.getDouble(centerLatitudeIndex), cursor.getDouble(centerLongitudeIndex));
                GeoPoint startPoint = (cursor.isNull(startLatitudeIndex) && cursor.isNull(startLongitudeIndex)) ? null : new GeoPoint(cursor.getDouble(startLatitudeIndex), cursor.getDouble(startLongitudeIndex));
                GeoPoint endPoint = (cursor.isNull(endLatitudeIndex) && cursor.isNull(endLongitudeIndex)) ? null : new GeoPoint(cursor.getDouble(endLatitudeIndex), cursor.getDouble(endLongitudeIndex));
                // The constructor takes the three points before the point list, unlike the column
                // order, so arguments must be matched by meaning, not by position.
                highLevelSegment = new HighLevelSegment(segmentId, centerPoint, startPoint, endPoint, geoPoints, lengthInMeter, speedLimitInKph, freeFlowSpeed, streetIds, zoneIds, englishName, arabicName);
            }
            return highLevelSegment;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void insertAll(ArrayList segments) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(segments);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void replaceSegments(final ArrayList segments, final ArrayList deletedSegments) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.beginTransaction();
        try {
            if (!deletedSegments.isEmpty()) {
                // Large id lists are deleted in chunks to stay within SQLite's bound-variable limit.
                if (deletedSegments.size() <= 999) {
                    deleteByIds(deletedSegments);
                } else {
                    // chunked splits the list into consecutive runs of 999 plus a shorter tail:
                    // 2,500 ids give chunks of 999, 999 and 502, so three DELETE statements run.
                    for (List chunk : (ArrayList<List>) CollectionsKt.chunked(deletedSegments, 999)) {
                        deleteByIds(chunk);
                    }
                }
            }
            if (!segments.isEmpty()) {
                insertAll(segments);
            }
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void deleteByIds(List<Integer> ids) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM highLevelSegment WHERE id IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        builder.append(")");
        SupportSQLiteStatement statement = roomDatabase.compileStatement(builder.toString());
        // SQLite bind indices start at 1, matching the first placeholder.
        int index = 1;
        for (Integer id : ids) {
            // A null id is bound as NULL, which in SQL never equals any id, so it deletes nothing.
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id.intValue());
            }
            index++;
        }
        // The transaction starts only after binding; when called from replaceSegments it joins the
        // outer transaction.
        roomDatabase.beginTransaction();
        try {
            statement.execute();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void deleteAll() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SegmentDeleteAdapter deleteStatement = this.deleteAdapter;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        roomDatabase.beginTransaction();
        try {
            statement.execute();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            deleteStatement.release(statement);
        }
    }

    @Override
    public final ArrayList getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM highLevelSegment", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(query, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int geoPointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geoPoints");
            int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lengthInMeter");
            int speedLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedLimitInKph");
            int freeFlowSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeFlowSpeed");
            int streetIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streetIds");
            int zoneIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zoneIds");
            int englishNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "englishName");
            int arabicNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arabicName");
            int centerLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "center_latitude");
            int centerLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "center_longitude");
            int startLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_latitude");
            int startLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_longitude");
            int endLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_latitude");
            int endLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_longitude");
            ArrayList segments = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while (cursor.moveToNext()) {
                int segmentId = cursor.getInt(idIndex);
                String geoPointsValue = cursor.isNull(geoPointsIndex) ? null : cursor.getString(geoPointsIndex);
                this.converters.getClass();
                ArrayList geoPoints = SegmentConverters.toGeoPoints(geoPointsValue);
                // Maps each row just as findById does, with the same null rules for points and
                // optional columns.
                segments.add(new HighLevelSegment(segmentId, (cursor.isNull(centerLatitudeIndex) && cursor.isNull(centerLongitudeIndex)) ? null : new GeoPoint(cursor.getDouble(centerLatitudeIndex), cursor.getDouble(centerLongitudeIndex)), (cursor.isNull(startLatitudeIndex) && cursor.isNull(startLongitudeIndex)) ? null : new GeoPoint(cursor.getDouble(startLatitudeIndex), cursor.getDouble(startLongitudeIndex)), (cursor.isNull(endLatitudeIndex) && cursor.isNull(endLongitudeIndex)) ? null : new GeoPoint(cursor.getDouble(endLatitudeIndex), cursor.getDouble(endLongitudeIndex)), geoPoints, cursor.getDouble(lengthIndex), cursor.getInt(speedLimitIndex), cursor.getDouble(freeFlowSpeedIndex), SegmentConverters.toIds(cursor.isNull(streetIdsIndex) ? null : cursor.getString(streetIdsIndex)), SegmentConverters.toIds(cursor.isNull(zoneIdsIndex) ? null : cursor.getString(zoneIdsIndex)), cursor.isNull(englishNameIndex) ? null : cursor.getString(englishNameIndex), cursor.isNull(arabicNameIndex) ? null : cursor.getString(arabicNameIndex)));
            }
            return segments;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
