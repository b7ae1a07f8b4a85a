/*
 * Reads and writes Street rows in a Room database. An insertion adapter built in the constructor
 * turns each Street into an INSERT OR REPLACE, with its mbbs list converted to text by
 * SegmentConverters; the two queries rebuild Street objects from cursors in the reverse way.
 * replaceStreets wraps the id-based deletes and the inserts in one outer transaction, and
 * deleteByIds and insertAll open nested transactions inside it. Each query acquires a pooled
 * RoomSQLiteQuery and releases it after closing the cursor.
 */
package app.streets;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import android.database.Cursor;

import app.segment.SegmentConverters;
import androidx.room.RoomDatabase;

import app.street.Street;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

/**
 * Implementation of {@link StreetDao} on a {@link RoomDatabase}.
 */
public final class RoomStreetDao implements StreetDao {
  public final RoomDatabase database;

  /**
   * Built once in the constructor, so every insert reuses the same INSERT OR REPLACE statement.
   */
  public final EntityInsertionAdapter markerAdapterInsertAdapter;

  public final SegmentConverters converter = new SegmentConverters();

  public RoomStreetDao(final RoomDatabase database) {
    this.database = database;
    this.markerAdapterInsertAdapter = new EntityInsertionAdapter<Street>(database) {
      @Override
      public String createQuery() {
        // The four placeholders follow this column order, which bind must keep. A row that
        // conflicts on a unique key is replaced instead of aborting the insert.
        return "INSERT OR REPLACE INTO `Street` (`id`,`mbbs`,`englishName`,`arabicName`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Street entity) {
        statement.bindLong(1, entity.getStreetId());
        converter.getClass();
        // mbbs is stored as one string column. It is converted here on write and by SegmentConverters.toGeoPoints on read.
        // Unlike the two names, it is bound without a null check.
        final String _tmp = SegmentConverters.fromGeoPoints(entity.getMbbs());
        statement.bindString(2, _tmp);
        // A missing name is bound as SQL NULL, so getStreet and getAll read it back as null.
        if (entity.getEnglishName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEnglishName());
        }
        if (entity.getArabicName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getArabicName());
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  /**
   * Deletes, in one statement, every street whose id is in ids, with one placeholder per id; for
   * three ids the SQL is DELETE FROM street WHERE id IN (?,?,?). It runs in its own transaction,
   * which nests inside the caller's when replaceStreets calls it.
   */
  public void deleteByIds(final List<Integer> ids) {
    this.database.assertNotSuspendingTransaction();
    final StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("DELETE FROM street WHERE id IN (");
    StringUtil.appendPlaceholders(stringBuilder, ids.size());
    stringBuilder.append(")");
    final SupportSQLiteStatement _sqliteStatement = this.database.compileStatement(stringBuilder.toString());
    // SQLite bind indexes start at 1, matching the first placeholder.
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element is bound as NULL; since NULL never equals an id in SQL, that element
      // deletes nothing.
      if (_item == null) {
        _sqliteStatement.bindNull(_argIndex);
      } else {
        _sqliteStatement.bindLong(_argIndex, _item.intValue());
      }
      _argIndex++;
    }
    this.database.beginTransaction();
    try {
      _sqliteStatement.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void replaceStreets(final ArrayList streets, final ArrayList ids) {
    // The nested transactions in deleteByIds and insertAll only commit when this outer one is
    // marked successful. An exception in any delete or insert therefore rolls all of them back.
    this.database.beginTransaction();
    try {
      // More than 999 ids are deleted in chunks.
      if (ids.size() <= 999) {
        deleteByIds(ids);
      } else {
        // For 2,500 ids, chunked yields lists of 999, 999 and 502, so no statement binds more than
        // 999 parameters.
        for (List chunk : (ArrayList<List>) CollectionsKt.chunked(ids, 999)) {
          deleteByIds(chunk);
        }
      }
      // Inserts run after the deletes, so a street whose id is in both lists ends up as the new
      // row.
      insertAll(streets);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Inserts or replaces each Street in the list through the adapter, in its own transaction; an
   * empty list writes nothing.
   */
  public void insertAll(final ArrayList streets) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      markerAdapterInsertAdapter.insert(streets);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Street getStreet(final int id) {
    // The lowercase name street refers to the same table the adapter writes as `Street`, because
    // SQLite matches table names without regard to case.
    final String _sql = "SELECT * FROM street WHERE id == ?";
    // Takes a pooled query with one argument slot; the finally block releases it after closing the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = this.database.query(_statement, null);
    try {
      // getColumnIndexOrThrow fails when the result set lacks a column, so a schema mismatch shows
      // up here instead of as a wrong read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMbbs = CursorUtil.getColumnIndexOrThrow(_cursor, "mbbs");
      final int _cursorIndexOfEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "englishName");
      final int _cursorIndexOfArabicName = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicName");
      final Street _result;
      // Only the first row is read; when no row matches, the method returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpStreetId = _cursor.getInt(_cursorIndexOfId);
        final String _tmp;
        // A NULL mbbs column reaches SegmentConverters.b as null.
        if (_cursor.isNull(_cursorIndexOfMbbs)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMbbs);
        }
        converter.getClass();
        final ArrayList _tmpMbbs = SegmentConverters.toGeoPoints(_tmp);
        final String _tmpEnglishName;
        if (_cursor.isNull(_cursorIndexOfEnglishName)) {
          _tmpEnglishName = null;
        } else {
          _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        }
        final String _tmpArabicName;
        if (_cursor.isNull(_cursorIndexOfArabicName)) {
          _tmpArabicName = null;
        } else {
          _tmpArabicName = _cursor.getString(_cursorIndexOfArabicName);
        }
        _result = new Street(_tmpStreetId,_tmpMbbs,_tmpEnglishName,_tmpArabicName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every street row in cursor order; an empty table gives an empty list, never null.
   */
  @Override
  public ArrayList getAll() {
    final String _sql = "SELECT * FROM street";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = this.database.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMbbs = CursorUtil.getColumnIndexOrThrow(_cursor, "mbbs");
      final int _cursorIndexOfEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "englishName");
      final int _cursorIndexOfArabicName = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicName");
      // The list is sized from the row count, so it does not grow while being filled.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Street _item;
        final int _tmpStreetId;
        _tmpStreetId = _cursor.getInt(_cursorIndexOfId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMbbs)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMbbs);
        }
        converter.getClass();
        final ArrayList _tmpMbbs = SegmentConverters.toGeoPoints(_tmp);
        final String _tmpEnglishName;
        if (_cursor.isNull(_cursorIndexOfEnglishName)) {
          _tmpEnglishName = null;
        } else {
          _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        }
        final String _tmpArabicName;
        if (_cursor.isNull(_cursorIndexOfArabicName)) {
          _tmpArabicName = null;
        } else {
          _tmpArabicName = _cursor.getString(_cursorIndexOfArabicName);
        }
        _item = new Street(_tmpStreetId,_tmpMbbs,_tmpEnglishName,_tmpArabicName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
