/*
 * Periodic server sync task whose behaviour depends on type. Type 0 requests place changes using
 * the last saved time signature, writes them through PoiRepository and saves the result's update
 * time. Any other type fetches categories and saves them through ServiceHolder. These overrides of
 * ServerOperationTask supply the period, the operation to run, and the handling of its result or
 * error. createOperation and handleResult both create the shared PoiDatabase.instance lazily with
 * the same settings, so whichever runs first builds it.
 */
package app.sync;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import app.db.DatabaseCallback;
import app.insets.AppContext;
import model.ChangeSet;
import app.poi.TimeSignatureDao;
import signature.PoiTimeSignature;
import app.poi.operation.PoiOperation;
import app.poi.operation.PoiOperationResult;
import app.poi.operation.PoiRequest;
import app.poi.operation.PoiResultDecoder;
import app.service.ServiceHolder;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zendanex.itraffic.msgplaces.poi.persistence.PoiDatabase;
import com.zendanex.msgcommons.exceptions.OperationException;
import com.zendanex.msgcommons.operation.Operation;
import com.zendanex.msgproxyserver.configuration.entity.DataRequestType;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import app.util.AppUtils;
import app.misc.PoiRepository;
import app.twentyfour3.CategoriesResult;
import app.twentyfour3.TwentyFourCategoriesTask;
import scheduler.ServerOperationTask;

public final class PlacesSyncTask extends ServerOperationTask {
    /**
     * Picks the branch in every override: 0 for places, any other value for categories. It is
     * fixed at construction.
     */
    public final int type;

    @Override
    public final long getIntervalMillis() {
        switch (type) {
            case 0: {
                // The configured refresh rate in seconds is scaled to milliseconds in long
                // arithmetic; for example, 300 s gives 300000 ms.
                return (long) AppContext.getInstance().getConfiguration().getDataRefreshRateInSeconds() * 1000L;
            }
            default: {
                // Categories refresh on a fixed period: 1800000 ms = 30 × 60 × 1000, which is 30
                // minutes.
                return 1800000L;
            }
        }
    }

    @Override
    public final Operation createOperation() {
        switch (type) {
            case 0: {
                if (PoiDatabase.instance == null) {
                    // Builds the shared Room database if no instance exists yet. Destructive
                    // migration drops and recreates the tables when the schema version changes
                    // without a migration, and queries are allowed on the main thread.
                    RoomDatabase.Builder builder = Room.databaseBuilder(ConsumerItrafficApp.context, PoiDatabase.class, "Pois.db");
                    builder.fallbackToDestructiveMigration();
                    builder.allowMainThreadQueries();
                    DatabaseCallback callback = new DatabaseCallback();
                    builder.addCallback(callback);
                    PoiDatabase.instance = (PoiDatabase) builder.build();
                }

                PoiDatabase database = PoiDatabase.instance;

                TimeSignatureDao dao = database != null ? database.poiConfigDao() : null;

                // With no database or DAO, 0 is used as the last known update time.
                long lastKnownUpdateTime = dao != null ? dao.get() : 0L;
                // A new operation with its own request and decoder is built on every run; only the
                // stored time signature carries over between runs.
                PoiOperation result = new PoiOperation();
                result.request = new PoiRequest(DataRequestType.POI, lastKnownUpdateTime);
                result.decoder = new PoiResultDecoder();
                return result;
            }
            default: {
                return new TwentyFourCategoriesTask();
            }
        }
    }

    @Override
    public void onOperationError(OperationException e) {
        switch (type) {
            case 0: {
                super.onOperationError(e);
                e.getMessage();
                break;
            }
            default: {
                super.onOperationError(e);
            }
        }
    }

    @Override
    public final void handleResult(ChangeSet changeSet) {
        switch (type) {
            case 0: {
                // A null result is skipped, so neither places nor a time signature are saved.
                PoiOperationResult result = (PoiOperationResult) changeSet;
                if (result != null) {
                    List pois = result.pois;
                    AppUtils.isCollectionNotEmpty(pois);
                    // Places are written only when the list is non-empty, but the time signature
                    // below is still saved for an empty change set.
                    if (AppUtils.isCollectionNotEmpty(pois)) {
                        pois.size();
                        new PoiRepository().update(pois);
                    }

                    // Repeats the lazy build from createOperation, so this method does not depend
                    // on that one having run.
                    if (PoiDatabase.instance == null) {
                        RoomDatabase.Builder builder = Room.databaseBuilder(ConsumerItrafficApp.context, PoiDatabase.class, "Pois.db");
                        builder.fallbackToDestructiveMigration();
                        builder.allowMainThreadQueries();
                        DatabaseCallback callback = new DatabaseCallback();
                        builder.addCallback(callback);
                        PoiDatabase.instance = (PoiDatabase) builder.build();
                    }

                    PoiDatabase database = PoiDatabase.instance;
                    TimeSignatureDao poiConfigDao = null;
                    if (database != null) {
                        poiConfigDao = database.poiConfigDao();
                    }

                    if (poiConfigDao != null) {
                        // The signature is always saved with id 0 together with the result's
                        // updateTime.
                        poiConfigDao.saveTimeSignature(new PoiTimeSignature(0, result.updateTime));
                    }
                }
                break;
            }
            default: {
                // Other types expect a CategoriesResult, and its categories list goes to the
                // ServiceHolder singleton.
                CategoriesResult result = (CategoriesResult) changeSet;
                ServiceHolder.Companion.getInstance().save(result.categories);
            }
        }
    }

    /**
     * The executor goes to the base class, and type stays fixed for the task's lifetime.
     */
    public PlacesSyncTask(ScheduledExecutorService executor, int type) {
        super(executor);
        this.type = type;
    }
}
