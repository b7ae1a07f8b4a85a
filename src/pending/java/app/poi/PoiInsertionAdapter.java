package app.poi;

import B2.h_2;

import androidx.room.RoomDatabase;

import com.zendanex.itraffic.msgplaces.poi.entities.Poi;
import com.zendanex.msgcommons.entity.GeoPoint;

import w2.c_2;

public final class PoiInsertionAdapter extends c_2 {
    @Override
    public final String b() {
        // OR REPLACE makes an insert with an existing id replace that row instead of failing.
        // SQLite table names ignore case, so `Poi` is the same table that PoiRoomDao queries as
        // poi.
        return "INSERT OR REPLACE INTO `Poi` (`id`,`poiTypeId`,`phoneNumber`,`englishName`,`arabicName`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(h_2 statement, Object entity) {
        Poi poi = (Poi) entity;
        statement.R(1, (long) poi.getId());
        statement.R(2, (long) poi.getPoiTypeId());
        if (poi.getPhoneNumber() == null) {
            statement.i0(3);
        } else {
            statement.y(3, poi.getPhoneNumber());
        }
        if (poi.getEnglishName() == null) {
            statement.i0(4);
        } else {
            statement.y(4, poi.getEnglishName());
        }
        if (poi.getArabicName() == null) {
            statement.i0(5);
        } else {
            statement.y(5, poi.getArabicName());
        }
        GeoPoint point = poi.getCenterPoint();
        // Latitude and longitude are bound together: either both get values or both go through i0.
        if (point != null) {
            statement.G(6, point.getLatitude());
            statement.G(7, point.getLongitude());
            return;
        }
        statement.i0(6);
        statement.i0(7);
    }

    public PoiInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
