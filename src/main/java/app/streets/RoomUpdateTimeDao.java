/*
 * Stores and reads one time signature for the streets table. saveUpdateTime writes a
 * StreetsTableUpdateTime through an INSERT OR REPLACE adapter, and get reads back the
 * timeSignature of the row whose id is 0.
 */
package app.streets;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.street.StreetsTableUpdateTime;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

/**
 * Implementation of {@link UpdateTimeDao} on a {@link RoomDatabase}.
 */
public final class RoomUpdateTimeDao implements UpdateTimeDao {
	public final RoomDatabase database;

	public final EntityInsertionAdapter updateTimeInsertAdapter;


	public RoomUpdateTimeDao(final RoomDatabase database) {
		this.database = database;
		this.updateTimeInsertAdapter = new UpdateTimeInsertAdapter(database);
	}

	@Override
	public void saveUpdateTime(final StreetsTableUpdateTime updateTime) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			updateTimeInsertAdapter.insert(updateTime);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public long get() {
		// Only the row with id 0 is read, so a signature saved under any other tableId is never
		// returned here. The lowercase table name matches the adapter's table because SQLite
		// compares table names without regard to case.
		final String _sql = "SELECT timeSignature FROM streetsTableUpdateTimeSignature where id = 0";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = this.database.query(_statement, null);
		try {
			final long _result;
			// When no row exists yet, 0 is returned; callers cannot tell this apart from a stored
			// signature of 0.
			if (_cursor.moveToFirst()) {
				_result = _cursor.getLong(0);
			} else {
				_result = 0L;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	public static final class UpdateTimeInsertAdapter extends EntityInsertionAdapter<StreetsTableUpdateTime> {
		public UpdateTimeInsertAdapter(final RoomDatabase database) {
			super(database);
		}

		@Override
		public String createQuery() {
			// Saving again with the same id replaces the earlier row, so repeated saves keep one
			// signature per id.
			return "INSERT OR REPLACE INTO `StreetsTableUpdateTimeSignature` (`id`,`timeSignature`) VALUES (?,?)";
		}

		@Override
		public void bind(final SupportSQLiteStatement statement, final StreetsTableUpdateTime entity) {
			statement.bindLong(1, entity.tableId);
			statement.bindLong(2, entity.timeSignature);
		}
	}
}
