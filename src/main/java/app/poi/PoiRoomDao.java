/*
 * Reads, writes and deletes Poi rows through Room, mapping each row's seven columns to a Poi with
 * an optional GeoPoint center. Writes go through PoiInsertionAdapter inside a transaction, and
 * deletes compile an IN query sized to the id list. replaceAll opens one transaction, deletes ids
 * in chunks and then inserts. The nested begin and end calls in deleteByIds and insertAll join
 * that outer transaction, so the replace commits or rolls back as a whole. Most methods first
 * assert that they are not running inside a suspending transaction.
 */
package app.poi;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.zendanex.itraffic.msgplaces.poi.entities.Poi;
import com.zendanex.msgcommons.entity.GeoPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class PoiRoomDao implements PoiDao {
    public final RoomDatabase database;
    /**
     * Used by insertAll and built once here against the same database.
     */
    public final PoiInsertionAdapter insertionAdapter;

    public PoiRoomDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new PoiInsertionAdapter(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public final Poi getById(int id) {
        // Only the first matching row is read, and no matching row yields null.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM poi WHERE id == ?", 1);
        _statement.bindLong(1, (long) id);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor _cursor = roomDatabase.query(_statement, null);
        try {
            // Columns are found by name, so the mapping does not depend on the column order of
            // SELECT *; a missing column throws.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiTypeId");
            int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            int _cursorIndexOfEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "englishName");
            int _cursorIndexOfArabicName = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicName");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            Poi _result = null;
            if (_cursor.moveToFirst()) {
                int poiId = _cursor.getInt(_cursorIndexOfId);
                GeoPoint centerPoint = null;
                // The point is built unless both coordinates are NULL, which mirrors the adapter
                // writing both as NULL for a missing point.
                if (!(_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                    centerPoint = new GeoPoint(_cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude));
                }
                _result = new Poi(poiId);
                _result.setPoiTypeId(_cursor.getInt(_cursorIndexOfPoiTypeId));
                _result.setPhoneNumber(_cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber));
                _result.setEnglishName(_cursor.isNull(_cursorIndexOfEnglishName) ? null : _cursor.getString(_cursorIndexOfEnglishName));
                _result.setArabicName(_cursor.isNull(_cursorIndexOfArabicName) ? null : _cursor.getString(_cursorIndexOfArabicName));
                _result.setCenterPoint(centerPoint);
            }
            return _result;
        } finally {
            // The cursor and the pooled query are released on every path, including when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final void insertAll(ArrayList<Poi> poiList) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // One transaction around the batch makes the whole list commit together; a failure on any
        // entry rolls back all of them.
        roomDatabase.beginTransaction();
        try {
            this.insertionAdapter.insert(poiList);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void replaceAll(ArrayList<Poi> poi, ArrayList<Integer> poiIds) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.beginTransaction();
        try {
            // An empty id list skips the delete, so no statement with an empty IN list is built.
            if (!poiIds.isEmpty()) {
                // SQLite limits the number of bound variables, so large deletes go in chunks
                if (poiIds.size() <= 999) {
                    deleteByIds(poiIds);
                } else {
                    // Example: 2500 ids become chunks of 999, 999 and 502, each deleted by its own
                    // statement inside this transaction.
                    Iterator it = CollectionsKt.chunked(poiIds, 999).iterator();
                    while (it.hasNext()) {
                        List list = (List) it.next();
                        deleteByIds(list);
                    }
                }
            }
            // Deletes run before inserts, so an id that is in both lists ends up stored with the
            // new entry.
            if (!poi.isEmpty()) {
                insertAll(poi);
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
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DELETE FROM poi WHERE id IN (");
        // For three ids this builds DELETE FROM poi WHERE id IN (?,?,?), and the placeholders are
        // bound from 1 in list order.
        StringUtil.appendPlaceholders(stringBuilder, ids.size());
        stringBuilder.append(")");
        SupportSQLiteStatement statement = roomDatabase.compileStatement(stringBuilder.toString());
        int _argIndex = 1;
        for (Integer num : ids) {
            // A null id is bound as NULL, which an IN comparison never matches, so that entry
            // deletes nothing.
            if (num == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, (long) num.intValue());
            }
            _argIndex++;
        }
        // The statement is compiled and bound before the transaction starts; only its execution
        // runs inside it.
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final ArrayList<Poi> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM poi", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor _cursor = roomDatabase.query(_statement, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiTypeId");
            int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            int _cursorIndexOfEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "englishName");
            int _cursorIndexOfArabicName = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicName");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            // The list is presized to the row count. moveToNext starts before the first row, so
            // each row is visited once in query order.
            ArrayList<Poi> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int id = _cursor.getInt(_cursorIndexOfId);
                GeoPoint centerPoint = null;
                if (!(_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                    centerPoint = new GeoPoint(_cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude));
                }
                Poi _item = new Poi(id);
                _item.setPoiTypeId(_cursor.getInt(_cursorIndexOfPoiTypeId));
                _item.setPhoneNumber(_cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber));
                _item.setEnglishName(_cursor.isNull(_cursorIndexOfEnglishName) ? null : _cursor.getString(_cursorIndexOfEnglishName));
                _item.setArabicName(_cursor.isNull(_cursorIndexOfArabicName) ? null : _cursor.getString(_cursorIndexOfArabicName));
                _item.setCenterPoint(centerPoint);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
