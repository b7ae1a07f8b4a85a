/*
 * Lazily builds the Room database for PoiTypes.db on the first getDatabase call and reuses it
 * afterwards. getDao reaches the POI-type DAO through that database.
 */
package app.poitype.dao;

import androidx.room.Room;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import com.zendanex.itraffic.msgplaces.poitype.persistence.PoiTypeDatabase;

import app.db.DatabaseCallback;

/**
 * Opens PoiTypes.db once, on first use, the way Pois.db is opened, and hands out its DAOs.
 */
public final class PoiTypeRepository {

    private static volatile PoiTypeDatabase database;

    /**
     * synchronized lets only one of several concurrent first calls build the database.
     */
    public static synchronized PoiTypeDatabase getDatabase() {
        if (database == null) {
            // Schema changes drop and recreate the tables, and queries may run on the main thread.
            database = Room.databaseBuilder(ConsumerItrafficApp.context, PoiTypeDatabase.class, "PoiTypes.db")
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .addCallback(new DatabaseCallback())
                    .build();
        }
        return database;
    }

    public static PoiTypeDao getDao() {
        PoiTypeDatabase db = getDatabase();
        return db != null ? db.poiTypeDao() : null;
    }
}
