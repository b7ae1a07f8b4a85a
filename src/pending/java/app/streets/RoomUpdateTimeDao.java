package app.streets;

import sqlite.CallbackParam;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.street.StreetsTableUpdateTime;

import persistence.InsertAdapter;
import persistence.QueryStatement;

/**
 * Implementation of {@link UpdateTimeDao} on a {@link RoomDatabase}.
 */
public final class RoomUpdateTimeDao implements UpdateTimeDao {
	public final RoomDatabase database;

	public final InsertAdapter updateTimeInsertAdapter;


	public RoomUpdateTimeDao(final RoomDatabase database) {
		this.database = database;
		this.updateTimeInsertAdapter = new UpdateTimeInsertAdapter(database);
	}

	@Override
	public void saveUpdateTime(final StreetsTableUpdateTime updateTime) {
		this.database.b();
		this.database.c();
		try {
			updateTimeInsertAdapter.e(updateTime);
			this.database.m();
		} finally {
			this.database.j();
		}
	}

	@Override
	public long get() {
		// Only the row with id 0 is read. A missing row and a stored 0 both return 0.
		final String _sql = "SELECT timeSignature FROM streetsTableUpdateTimeSignature where id = 0";
		final QueryStatement _statement = QueryStatement.a(0, _sql);
		this.database.b();
		final Cursor _cursor = this.database.l(_statement);
		try {
			final long _result;
			if (_cursor.moveToFirst()) {
				// Index 0 is timeSignature, the only column selected.
				_result = _cursor.getLong(0);
			} else {
				_result = 0L;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.b();
		}
	}

	public static final class UpdateTimeInsertAdapter extends InsertAdapter<StreetsTableUpdateTime> {
		public UpdateTimeInsertAdapter(final RoomDatabase database) {
			super(database);
		}

		@Override
		public String b() {
			// Saving again with the same tableId replaces that row. get() sees the value only when
			// tableId is 0.
			return "INSERT OR REPLACE INTO `StreetsTableUpdateTimeSignature` (`id`,`timeSignature`) VALUES (?,?)";
		}

		@Override
		public void d(final CallbackParam statement, final StreetsTableUpdateTime entity) {
			statement.R(1, entity.tableId);
			statement.R(2, entity.timeSignature);
		}
	}
}
