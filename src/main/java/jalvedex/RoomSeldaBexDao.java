/*
 * Implements SeldaBexDao with Room over the seldaBex table, which holds an id, a speed limit, two
 * optional names and an optional latitude and longitude. Writes run inside a database transaction
 * that commits only if the statement finishes; reads map each cursor row to a SeldaBexEntity,
 * turning NULL names into null and a row with both coordinates NULL into a null location.
 * SeldaBexInsertAdapter is the reverse mapping used by insertAll. Every method first asserts it is
 * not inside a suspending transaction.
 */
package jalvedex;

import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.camera.timesignature.SeldaBexEntity;

import com.zendanex.msgcommons.entity.GeoPoint;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class RoomSeldaBexDao implements SeldaBexDao {

    /**
     * Builds the insertion adapter once, so each insertAll call reuses it.
     */
    public RoomSeldaBexDao(RoomDatabase database) {
        this.database = database;

        this.insertionAdapter = new SeldaBexInsertAdapter(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public final RoomDatabase database;

    public final SeldaBexInsertAdapter insertionAdapter;

    @Override
    public final void insertAll(final ArrayList<SeldaBexEntity> speedCameras) {
        // Throws if called from within a suspending transaction, before any work starts.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            // All entities go in one transaction; if any insert throws, setTransactionSuccessful
            // is skipped and endTransaction in finally rolls every row back. Conflicting rows are
            // replaced, per the adapter's INSERT OR REPLACE.
            insertionAdapter.insert(speedCameras);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void deleteByIds(final ArrayList<Integer> ids) {
        database.assertNotSuspendingTransaction();
        // Builds one placeholder per id, e.g. three ids give DELETE FROM seldaBex WHERE id IN
        // (?,?,?).
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM seldaBex WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String query = _stringBuilder.toString();
        final SupportSQLiteStatement statement = database.compileStatement(query);
        // SQLite parameters are 1-based, so binding starts at index 1.
        int _itemIndex = 1;
        for (int i = 0; i < _inputSize; i++) {
            final Integer _item = ids.get(i);
            // A null id is bound as NULL, which IN never matches, so it deletes nothing.
            if (_item == null) {
                statement.bindNull(_itemIndex);
            } else {
                statement.bindLong(_itemIndex, _item.intValue());
            }
            _itemIndex++;
        }
        // The statement is compiled and bound outside the transaction; only its execution is
        // transactional.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final ArrayList<SeldaBexEntity> getAll() {
        final String query = "SELECT * FROM seldaBex";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        database.assertNotSuspendingTransaction();
        // Passing null means no cancellation signal.
        final Cursor cursor = database.query(statement, null);
        try {
            // Indexes are looked up by column name once, before the loop; a missing column throws
            // instead of reading a wrong one.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int speedLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedLimit");
            final int englishNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "englishName");
            final int arabicNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arabicName");
            final int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            // Sized to the row count up front; an empty table yields an empty list, never null.
            final ArrayList<SeldaBexEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (true) {
                boolean hasNext = cursor.moveToNext();
                if (!hasNext) {
                    break;
                }
                final int cameraId = cursor.getInt(idIndex);
                final int speedLimit = cursor.getInt(speedLimitIndex);
                final String englishName;
                // Name columns pass NULL through as null.
                if (cursor.isNull(englishNameIndex)) {
                    englishName = null;
                } else {
                    englishName = cursor.getString(englishNameIndex);
                }
                final String arabicName;
                if (cursor.isNull(arabicNameIndex)) {
                    arabicName = null;
                } else {
                    arabicName = cursor.getString(arabicNameIndex);
                }
                final GeoPoint point;
                // The location is null only when both coordinates are NULL; if just one is NULL, a
                // GeoPoint is still built from both getDouble reads.
                if (!(cursor.isNull(latitudeIndex) && cursor.isNull(longitudeIndex))) {
                    double latitude = cursor.getDouble(latitudeIndex);
                    double longitude = cursor.getDouble(longitudeIndex);
                    point = new GeoPoint(latitude, longitude);
                } else {
                    point = null;
                }
                // Argument order differs from column order: id, point, speedLimit, then the two
                // names.
                final SeldaBexEntity _item = new SeldaBexEntity(cameraId, point, speedLimit, englishName, arabicName);
                arrayList.add(_item);
            }
            return arrayList;
        } finally {
            // Closed and released in finally so an exception while mapping does not leak the
            // cursor or the pooled query.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final SeldaBexEntity getSeldaBex(final int id) {
        final String query = "SELECT * FROM seldaBex WHERE id == ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        // Binds id to the single placeholder; for id 42 the query matches rows whose id is 42.
        statement.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = database.query(statement, null);
        try {
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int speedLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedLimit");
            final int englishNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "englishName");
            final int arabicNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arabicName");
            final int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final SeldaBexEntity _result;
            // Only the first row is read; no matching row gives a null result rather than an
            // exception.
            final boolean moveToFirst = cursor.moveToFirst();
            if (moveToFirst) {
                int cameraId = cursor.getInt(idIndex);
                int speedLimit = cursor.getInt(speedLimitIndex);
                final String englishName;
                if (cursor.isNull(englishNameIndex)) {
                    englishName = null;
                } else {
                    englishName = cursor.getString(englishNameIndex);
                }
                final String arabicName;
                if (cursor.isNull(arabicNameIndex)) {
                    arabicName = null;
                } else {
                    arabicName = cursor.getString(arabicNameIndex);
                }
                final GeoPoint point;
                // Same rule as getAll: both coordinates NULL gives a null location.
                if (cursor.isNull(latitudeIndex) && cursor.isNull(longitudeIndex)) {
                    point = null;
                } else {
                    double latitude = cursor.getDouble(latitudeIndex);
                    double longitude = cursor.getDouble(longitudeIndex);
                    point = new GeoPoint(latitude, longitude);
                }
                _result = new SeldaBexEntity(cameraId, point, speedLimit, englishName, arabicName);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Binds a speed camera to the INSERT OR REPLACE statement
    public static final class SeldaBexInsertAdapter extends EntityInsertionAdapter {
        @Override
        public final String createQuery() {
            // SQLite matches identifiers case-insensitively, so `SeldaBex` names the same table
            // as seldaBex in the queries.
            return "INSERT OR REPLACE INTO `SeldaBex` (`id`,`speedLimit`,`englishName`,`arabicName`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object object) {
            // Every object passed to insert is cast to SeldaBexEntity; any other type throws
            // ClassCastException.
            final SeldaBexEntity value = (SeldaBexEntity) object;
            // Indexes 1 to 6 follow the column order in createQuery(): id, speedLimit, englishName,
            // arabicName, latitude, longitude.
            statement.bindLong(1, value.getId());
            statement.bindLong(2, value.getSpeedLimit());
            // Null names are bound with bindNull, not bindString.
            if (value.getEnglishName() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, value.getEnglishName());
            }

            if (value.getArabicName() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, value.getArabicName());
            }

            // A null location writes NULL into both coordinate columns, which the readers above
            // map back to a null location.
            if (value.getLocation() != null) {
                statement.bindDouble(5, value.getLocation().getLatitude());
                statement.bindDouble(6, value.getLocation().getLongitude());
            } else {
                statement.bindNull(5);
                statement.bindNull(6);
            }
        }

        /**
         * Hands the database to EntityInsertionAdapter, which prepares its statement from
         * createQuery.
         */
        public SeldaBexInsertAdapter(RoomDatabase database) {
            super(database);
        }
    }
}
