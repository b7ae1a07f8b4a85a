/*
 * Stores and reads an update time signature for the segments table through Room. insert upserts a
 * SegmentKey row keyed by its id. get reads only the row with id 0 and returns 0 when that row is
 * absent.
 */
package app.segment;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import app.segments.SegmentKey;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TimeSignatureDaoImpl implements TimeSignatureDao {
    public final RoomDatabase database;
    public final TimeSignatureInsertAdapter insertAdapter;

    /**
     * With INSERT OR REPLACE, a later insert that conflicts on a unique key replaces the earlier
     * row and its signature.
     */
    public static final class TimeSignatureInsertAdapter extends EntityInsertionAdapter {
        public TimeSignatureInsertAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `HighLevelSegmentsTableUpdateTimeSignature` (`id`,`timeSignature`) VALUES (?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object obj) {
            SegmentKey segmentKey = (SegmentKey) obj;
            // Binds id and then timeSignature, in the placeholder order of the query above.
            statement.bindLong(1, segmentKey.id);
            statement.bindLong(2, segmentKey.timeSignature);
        }
    }

    public TimeSignatureDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new TimeSignatureInsertAdapter(roomDatabase);
    }

    @Override
    public final void insert(SegmentKey segmentKey) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(segmentKey);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final long get() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT timeSignature FROM highLevelSegmentsTableUpdateTimeSignature where id = 0", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(query, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
