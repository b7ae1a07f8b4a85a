/*
 * Saves and reads the POI table's time signature through Room. saveTimeSignature inserts or
 * replaces by id inside a transaction. get reads only the row with id 0, so get sees only a
 * signature saved with id 0.
 */
package app.poi;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import signature.PoiTimeSignature;

import androidx.room.RoomSQLiteQuery;

public final class TimeSignatureRoomDao implements TimeSignatureDao {
    public final RoomDatabase database;
    public final TimeSignatureInsertionAdapter insertionAdapter;

    public TimeSignatureRoomDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new TimeSignatureInsertionAdapter(database);
    }

    @Override
    public final void saveTimeSignature(PoiTimeSignature poiTimeSignature) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertionAdapter.insert(poiTimeSignature);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final long get() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT timeSignature FROM poiTableUpdateTimeSignature where id = 0", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor _cursor = roomDatabase.query(_statement, null);
        try {
            // Only one column is selected, so the value is at index 0; when there is no row with
            // id 0, the method returns 0.
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
