/*
 * Periodic sync of street data. createOperation builds the shared StreetsDatabase lazily, reads
 * the last saved update time and builds a STREET request with it. handleResult sends any received
 * street changes to SupplierRegistry.DEFAULT and saves the result's timestamp in seconds through
 * the same DAO. Both methods build the database the same way when StreetsDatabase.instance is
 * still null, so neither relies on the other having run first. The period is the configured data
 * refresh rate.
 */
package app.sync;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import app.db.DatabaseCallback;
import app.insets.AppContext;
import app.coroutines.SupplierRegistry;
import model.ChangeSet;
import app.street.StreetsTableUpdateTime;
import app.street2.StreetOperation;
import app.street2.StreetOperationResult;
import app.street2.StreetRequest;
import app.street2.StreetResultDecoder;
import app.streets.UpdateTimeDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zendanex.itraffic.msgplaces.street.persistence.StreetsDatabase;
import com.zendanex.msgcommons.exceptions.OperationException;
import com.zendanex.msgcommons.operation.Operation;
import com.zendanex.msgproxyserver.configuration.entity.DataRequestType;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import app.util.AppUtils;
import scheduler.ServerOperationTask;

public final class StreetSyncTask extends ServerOperationTask {
    @Override
    public final long getIntervalMillis() {
        // The configured seconds are scaled to milliseconds in long arithmetic; for example, 120 s
        // gives 120000 ms.
        return (long) AppContext.getInstance().getConfiguration().getDataRefreshRateInSeconds() * 1000L;
    }

    @Override
    public final Operation createOperation() {
        if (StreetsDatabase.instance == null) {
            // Unlike the places database, this one does not allow main-thread queries, so Room
            // throws if its DAO is queried on the main thread.
            RoomDatabase.Builder builder = Room.databaseBuilder(ConsumerItrafficApp.context, StreetsDatabase.class, "Streets.db");
            builder.fallbackToDestructiveMigration();
            DatabaseCallback callback = new DatabaseCallback();
            builder.addCallback(callback);
            StreetsDatabase.instance = (StreetsDatabase) builder.build();
        }

        StreetsDatabase database = StreetsDatabase.instance;

        // The same DAO supplies the last update time here and stores the new one in handleResult.
        UpdateTimeDao dao = database != null ? database.getStreetSearchDao() : null;

        // 0 is used when the database or its DAO is unavailable.
        long lastKnownUpdateTime = dao != null ? dao.get() : 0L;
        StreetOperation result = new StreetOperation();
        result.request = new StreetRequest(DataRequestType.STREET, lastKnownUpdateTime);
        result.decoder = new StreetResultDecoder();
        return result;
    }

    @Override
    public final void onOperationError(OperationException e) {
        super.onOperationError(e);
        e.getMessage();
    }

    @Override
    public final void handleResult(ChangeSet changeSet) {
        StreetOperationResult result = (StreetOperationResult) changeSet;
        // A null result is ignored, and neither street data nor a timestamp is saved.
        if (result != null) {
            List streets = result.changes;

            // Changes are applied only when the list is non-empty, but the timestamp below is
            // still saved for an empty list.
            if (AppUtils.isCollectionNotEmpty(streets)) {
                SupplierRegistry.DEFAULT.update(streets);
            }

            // Built here with the same settings when no instance exists, so this method does not
            // rely on createOperation having run.
            if (StreetsDatabase.instance == null) {
                RoomDatabase.Builder builder = Room.databaseBuilder(ConsumerItrafficApp.context, StreetsDatabase.class, "Streets.db");
                builder.fallbackToDestructiveMigration();
                DatabaseCallback callback = new DatabaseCallback();
                builder.addCallback(callback);
                StreetsDatabase.instance = (StreetsDatabase) builder.build();
            }

            StreetsDatabase database = StreetsDatabase.instance;
            UpdateTimeDao streetSearchDao = null;
            if (database != null) {
                streetSearchDao = database.getStreetSearchDao();
            }

            if (streetSearchDao != null) {
                // Stores the result's dataTimeStampInSeconds wrapped in a StreetsTableUpdateTime.
                streetSearchDao.saveUpdateTime(new StreetsTableUpdateTime(result.dataTimeStampInSeconds));
            }
        }
    }

    /**
     * Only the executor is needed, and it is passed to the base class.
     */
    public StreetSyncTask(ScheduledExecutorService executor) {
        super(executor);
    }
}
