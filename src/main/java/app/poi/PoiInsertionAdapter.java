/*
 * Binds a Poi to a Room insert statement that writes all seven columns of the Poi table and
 * replaces any row with the same id. The inherited insert methods call bind once per entity, and
 * PoiRoomDao uses them that way.
 */
package app.poi;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.zendanex.itraffic.msgplaces.poi.entities.Poi;
import com.zendanex.msgcommons.entity.GeoPoint;

import androidx.room.EntityInsertionAdapter;

public final class PoiInsertionAdapter extends EntityInsertionAdapter<Object> {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Poi` (`id`,`poiTypeId`,`phoneNumber`,`englishName`,`arabicName`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity must be a Poi; any other type throws ClassCastException.
        Poi poi = (Poi) entity;
        statement.bindLong(1, poi.getId());
        statement.bindLong(2, poi.getPoiTypeId());
        if (poi.getPhoneNumber() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, poi.getPhoneNumber());
        }
        if (poi.getEnglishName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, poi.getEnglishName());
        }
        if (poi.getArabicName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, poi.getArabicName());
        }
        // A missing center point stores NULL in both latitude and longitude. The reads in
        // PoiRoomDao turn that pair back into a null center point, so the point round-trips.
        GeoPoint point = poi.getCenterPoint();
        if (point != null) {
            statement.bindDouble(6, point.getLatitude());
            statement.bindDouble(7, point.getLongitude());
            return;
        }
        statement.bindNull(6);
        statement.bindNull(7);
    }

    public PoiInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
