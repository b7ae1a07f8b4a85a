package jalvedex;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import B2.h_2;

import app.camera.timesignature.SeldaBexTableTimeSignature;

import w2.c_2;
import w2.g_2;

/**
 * Works as a single-row table, because get reads only the row with id 0.
 */
public final class RoomTimeSignatureDao implements TimeSignatureDao {
    public RoomTimeSignatureDao(RoomDatabase database) {
        this.database = database;

        this.insertionAdapter = new TimeSignatureInsertAdapter(database);
    }

    public final RoomDatabase database;

    public final TimeSignatureInsertAdapter insertionAdapter;

    @Override
    public final void insert(final SeldaBexTableTimeSignature table) {
        database.b();
        database.c();

        try {
            // Replaces any row with the same id. Only a row with id 0 is visible to get.
            insertionAdapter.e(table);
            database.m();
        } finally {
            database.j();
        }
    }

    @Override
    public final long get() {
        // Reads column 0 by position, which is safe because the query selects only timeSignature.
        final String query = "SELECT timeSignature FROM seldaBexTableUpdateTimeSignature where id = 0";
        final g_2 statement = g_2.a(0, query);
        database.b();
        final Cursor cursor = database.l(statement);
        try {
            final long result;
            boolean moveToFirst = cursor.moveToFirst();
            // Returns 0 when no row with id 0 exists, so callers cannot tell that apart from a
            // stored 0.
            if (moveToFirst) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }
            return result;
        } finally {
            // Released in finally, so a failed read does not leave the cursor open.
            cursor.close();
            statement.b();
        }
    }

    // Binds a time signature row to the INSERT OR REPLACE statement
    public static final class TimeSignatureInsertAdapter extends c_2 {
        @Override
        public final String b() {
            return "INSERT OR REPLACE INTO `SeldaBexTableUpdateTimeSignature` (`id`,`timeSignature`) VALUES (?,?)";
        }

        @Override
        public final void d(h_2 statement, Object object) {
            final SeldaBexTableTimeSignature value = (SeldaBexTableTimeSignature) object;
            statement.R(1, value.id);
            statement.R(2, value.timeSignature);
        }

        public TimeSignatureInsertAdapter(RoomDatabase database) {
            super(database);
        }
    }
}
