package app.streets;

import sqlite.CallbackParam;

import text.CategoryMapper;

import android.database.Cursor;

import androidx.lifecycle.s_2;
import androidx.room.RoomDatabase;

import app.street.Street;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.v_2;

import persistence.InsertAdapter;
import persistence.QueryStatement;

import cursors.ColumnIndexes;

/**
 * Implementation of {@link StreetDao} on a {@link RoomDatabase}.
 */
public final class RoomStreetDao implements StreetDao {
  public final RoomDatabase database;

  public final InsertAdapter markerAdapterInsertAdapter;

  public final s_2 converter = new s_2(1);

  public RoomStreetDao(final RoomDatabase database) {
    this.database = database;
    this.markerAdapterInsertAdapter = new InsertAdapter<Street>(database) {
      @Override
      public String b() {
        // INSERT OR REPLACE overwrites a row with the same id instead of failing on the conflict.
        return "INSERT OR REPLACE INTO `Street` (`id`,`mbbs`,`englishName`,`arabicName`) VALUES (?,?,?,?)";
      }

      @Override
      public void d(final CallbackParam statement, final Street entity) {
        // Bind indexes are 1-based and follow the column order in the INSERT above.
        statement.R(1, entity.streetId);
        converter.getClass();
        // mbbs is stored as one string column. It is converted here on write and by s_2.b on read.
        // Unlike the two names, it is bound without a null check.
        final String _tmp = s_2.d(entity.mbbs);
        statement.y(2, _tmp);
        if (entity.englishName == null) {
          statement.i0(3);
        } else {
          statement.y(3, entity.englishName);
        }
        if (entity.arabicName == null) {
          statement.i0(4);
        } else {
          statement.y(4, entity.arabicName);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  public void deleteByIds(final List<Integer> ids) {
    this.database.b();
    final StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("DELETE FROM street WHERE id IN (");
    // The loop below binds ids.size() arguments from index 1, so the IN list must carry that many
    // placeholders. For example, ids [4, 9] bind 4 at 1 and 9 at 2.
    CategoryMapper.a(ids.size(), stringBuilder);
    stringBuilder.append(")");
    final CallbackParam _sqliteStatement = this.database.d(stringBuilder.toString());
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id is bound as SQL NULL, which never matches in an IN list, so it deletes nothing.
      if (_item == null) {
        _sqliteStatement.i0(_argIndex);
      } else {
        _sqliteStatement.R(_argIndex, _item.intValue());
      }
      _argIndex++;
    }
    this.database.c();
    try {
      _sqliteStatement.b();
      this.database.m();
    } finally {
      this.database.j();
    }
  }

  @Override
  public void replaceStreets(final ArrayList streets, final ArrayList ids) {
    // The finally block runs j() even when a delete or the insert throws. deleteByIds and
    // insertAll both run inside this c()/j() bracket.
    this.database.c();
    // Chunks keep each DELETE within SQLite's limit of 999 bound parameters per statement.
    try {
      // More than 999 ids are deleted in chunks.
      if (ids.size() <= 999) {
        deleteByIds(ids);
      } else {
        for (List chunk : (ArrayList<List>) v_2.A(ids)) {
          deleteByIds(chunk);
        }
      }
      // Deletes run before inserts, so an id in both lists ends up holding the new street's
      // values.
      insertAll(streets);
      this.database.m();
    } finally {
      this.database.j();
    }
  }

  public void insertAll(final ArrayList streets) {
    this.database.b();
    this.database.c();
    try {
      markerAdapterInsertAdapter.f(streets);
      this.database.m();
    } finally {
      this.database.j();
    }
  }

  @Override
  public Street getStreet(final int id) {
    final String _sql = "SELECT * FROM street WHERE id == ?";
    final QueryStatement _statement = QueryStatement.a(1, _sql);
    int _argIndex = 1;
    _statement.R(_argIndex, id);
    this.database.b();
    final Cursor _cursor = this.database.l(_statement);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter.
      final int _cursorIndexOfId = ColumnIndexes.a(_cursor, "id");
      final int _cursorIndexOfMbbs = ColumnIndexes.a(_cursor, "mbbs");
      final int _cursorIndexOfEnglishName = ColumnIndexes.a(_cursor, "englishName");
      final int _cursorIndexOfArabicName = ColumnIndexes.a(_cursor, "arabicName");
      final Street _result;
      // Only the first row is read. When no street has this id, the method returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpStreetId = _cursor.getInt(_cursorIndexOfId);
        final String _tmp;
        // A NULL mbbs column reaches s_2.b as null.
        if (_cursor.isNull(_cursorIndexOfMbbs)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMbbs);
        }
        converter.getClass();
        final ArrayList _tmpMbbs = s_2.b(_tmp);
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
      // The cursor is closed and the statement released even when reading a row throws.
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public ArrayList getAll() {
    final String _sql = "SELECT * FROM street";
    final QueryStatement _statement = QueryStatement.a(0, _sql);
    this.database.b();
    final Cursor _cursor = this.database.l(_statement);
    try {
      final int _cursorIndexOfId = ColumnIndexes.a(_cursor, "id");
      final int _cursorIndexOfMbbs = ColumnIndexes.a(_cursor, "mbbs");
      final int _cursorIndexOfEnglishName = ColumnIndexes.a(_cursor, "englishName");
      final int _cursorIndexOfArabicName = ColumnIndexes.a(_cursor, "arabicName");
      // Pre-sized to the row count, so the list does not grow while rows are read.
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
        final ArrayList _tmpMbbs = s_2.b(_tmp);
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
      _statement.b();
    }
  }
}
