package app.poi;

import B2.h_2;

import androidx.room.RoomDatabase;

import signature.PoiTimeSignature;

import w2.c_2;

public final class TimeSignatureInsertionAdapter extends c_2 {
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `PoiTableUpdateTimeSignature` (`id`,`timeSignature`) VALUES (?,?)";
    }

    @Override
    public final void d(h_2 statement, Object entity) {
        PoiTimeSignature poiTimeSignature = (PoiTimeSignature) entity;
        statement.R(1, (long) poiTimeSignature.id);
        statement.R(2, poiTimeSignature.timeSignature);
    }

    public TimeSignatureInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
