package app.poitype.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.poitype.entity.PoiTypeUpdateTime;

/**
 * The POI-type database's two DAOs on its Room database: the stored type images and the single
 * row holding the time of the last POI-type update.
 */
public final class RoomPoiTypeDaos {

    private RoomPoiTypeDaos() {
    }

    /** Reads the PoiType table. */
    public static final class Images implements PoiTypeDao {
        private final RoomDatabase database;

        public Images(RoomDatabase database) {
            this.database = database;
        }

        @Override
        public byte[] getImage(int id) {
            try (Cursor cursor = database.query("SELECT image FROM PoiType WHERE id = ?", new Object[]{id})) {
                return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getBlob(0) : null;
            }
        }
    }

    /** Keeps one row (id 0) in PoiTypeUpdateTime. */
    public static final class UpdateTime implements PoiTypeUpdateTimeDao {
        private final RoomDatabase database;

        public UpdateTime(RoomDatabase database) {
            this.database = database;
        }

        @Override
        public long get() {
            try (Cursor cursor = database.query("SELECT updateTime FROM PoiTypeUpdateTime WHERE id = 0", null)) {
                return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            }
        }

        @Override
        public void insert(PoiTypeUpdateTime updateTime) {
            database.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT OR REPLACE INTO PoiTypeUpdateTime (id, updateTime) VALUES (0, ?)",
                    new Object[]{updateTime.getUpdateTime()});
        }
    }
}
