/*
 * Implements TimeSignatureDao with Room over a table holding a timeSignature value per id. insert
 * writes one row inside a transaction through TimeSignatureInsertAdapter, and get reads back the
 * value stored for id 0, returning 0 when that row is absent, the same value a stored 0 would
 * give.
 */
package jalvedex;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.camera.timesignature.SeldaBexTableTimeSignature;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

public final class RoomTimeSignatureDao implements TimeSignatureDao {
    public RoomTimeSignatureDao(RoomDatabase database) {
        this.database = database;

        this.insertionAdapter = new TimeSignatureInsertAdapter(database);
    }

    public final RoomDatabase database;

    public final TimeSignatureInsertAdapter insertionAdapter;

    @Override
    public final void insert(final SeldaBexTableTimeSignature table) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            // Commits only if the insert completes; a row conflicting on a unique column is
            // replaced, per INSERT OR REPLACE.
            insertionAdapter.insert(table);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final long get() {
        // Reads only id 0, so rows stored under other ids are never returned here.
        final String query = "SELECT timeSignature FROM seldaBexTableUpdateTimeSignature where id = 0";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = database.query(statement, null);
        try {
            final long result;
            boolean moveToFirst = cursor.moveToFirst();
            if (moveToFirst) {
                // The query selects one column, so index 0 is timeSignature.
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }
            return result;
        } finally {
            // Closed and released even when reading fails.
            cursor.close();
            statement.release();
        }
    }

    // Binds a time signature row to the INSERT OR REPLACE statement
    public static final class TimeSignatureInsertAdapter extends EntityInsertionAdapter {
        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `SeldaBexTableUpdateTimeSignature` (`id`,`timeSignature`) VALUES (?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object object) {
            final SeldaBexTableTimeSignature value = (SeldaBexTableTimeSignature) object;
            // Indexes 1 and 2 match the id and timeSignature columns in createQuery.
            statement.bindLong(1, value.id);
            statement.bindLong(2, value.timeSignature);
        }

        public TimeSignatureInsertAdapter(RoomDatabase database) {
            super(database);
        }
    }
}
