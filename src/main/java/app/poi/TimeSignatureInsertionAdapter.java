/*
 * Binds a PoiTimeSignature's id and timeSignature to an insert that replaces any row with the same
 * id. Repeated saves under one id therefore keep a single row.
 */
package app.poi;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import signature.PoiTimeSignature;

import androidx.room.EntityInsertionAdapter;

public final class TimeSignatureInsertionAdapter extends EntityInsertionAdapter<Object> {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `PoiTableUpdateTimeSignature` (`id`,`timeSignature`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Any other entity type throws ClassCastException.
        PoiTimeSignature poiTimeSignature = (PoiTimeSignature) entity;
        statement.bindLong(1, poiTimeSignature.id);
        statement.bindLong(2, poiTimeSignature.timeSignature);
    }

    public TimeSignatureInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
