package app.poi;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import signature.PoiTimeSignature;

import w2.g_2;

public final class TimeSignatureRoomDao implements TimeSignatureDao {
    public final RoomDatabase database;
    public final TimeSignatureInsertionAdapter insertionAdapter;

    public TimeSignatureRoomDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new TimeSignatureInsertionAdapter(database);
    }

    /**
     * Save with id 0 so that get() can see the value. The insert replaces any existing row with
     * that id.
     */
    @Override
    public final void saveTimeSignature(PoiTimeSignature poiTimeSignature) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.b();
        roomDatabase.c();
        try {
            this.insertionAdapter.e(poiTimeSignature);
            roomDatabase.m();
        } finally {
            roomDatabase.j();
        }
    }

    @Override
    public final long get() {
        // Only row id 0 is read. A signature saved under any other id is never returned.
        g_2 _statement = g_2.a(0, "SELECT timeSignature FROM poiTableUpdateTimeSignature where id = 0");
        RoomDatabase roomDatabase = this.database;
        roomDatabase.b();
        Cursor _cursor = roomDatabase.l(_statement);
        try {
            // Returns 0 when the row is missing, which cannot be told apart from a stored 0.
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }
}
