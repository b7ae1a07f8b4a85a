/*
 * Periodic sync of POI types. createOperation reads the last stored update time from the
 * PoiTypeDatabase that PoiTypeRepository returns and builds a POI_TYPE request with it.
 * handleResult passes any received types to ImageRepository and stores the result's update time.
 * The period comes from the configured data refresh rate.
 */
package app.sync;

import app.insets.AppContext;
import model.ChangeSet;
import app.poitype.dao.PoiTypeRepository;
import app.poitype.dao.PoiTypeUpdateTimeDao;
import app.poitype.entity.PoiTypeUpdateTime;
import repository.ImageRepository;
import app.poitype.operation.PoiTypeOperation;
import app.poitype.operation.PoiTypeOperationResult;
import app.poitype.operation.PoiTypeRequest;
import app.poitype.operation.PoiTypeResultDecoder;

import com.zendanex.itraffic.msgplaces.poitype.persistence.PoiTypeDatabase;
import com.zendanex.msgcommons.exceptions.OperationException;
import com.zendanex.msgcommons.operation.Operation;
import com.zendanex.msgproxyserver.configuration.entity.DataRequestType;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import app.util.AppUtils;
import scheduler.ServerOperationTask;

public final class PoiTypeSyncTask extends ServerOperationTask {
    @Override
    public final long getIntervalMillis() {
        // The configured seconds are multiplied by 1000 in long arithmetic; for example, 60 s
        // gives 60000 ms.
        return (long) AppContext.getInstance().getConfiguration().getDataRefreshRateInSeconds() * 1000L;
    }

    @Override
    public final Operation createOperation() {
        new PoiTypeRepository();
        PoiTypeDatabase database = PoiTypeRepository.getDatabase();



        PoiTypeUpdateTimeDao dao = null;
        if (database != null) {
            dao = database.poiTypeRefDao();
        }

        // Falls back to 0 when the database or its DAO is unavailable.
        long lastKnownUpdateTime = dao != null ? dao.get() : 0L;
        PoiTypeOperation result = new PoiTypeOperation();
        result.request = new PoiTypeRequest(DataRequestType.POI_TYPE, lastKnownUpdateTime);
        result.decoder = new PoiTypeResultDecoder();
        return result;
    }

    @Override
    public final void onOperationError(OperationException e) {
        super.onOperationError(e);
        e.getMessage();
    }

    @Override
    public final void handleResult(ChangeSet changeSet) {
        PoiTypeOperationResult result = (PoiTypeOperationResult) changeSet;
        // A null result leaves both the images and the stored time unchanged.
        if (result != null) {
            List poiTypes = result.poiTypes;
            // Types go to ImageRepository only when the list is non-empty, while the update time
            // is inserted either way.
            if (AppUtils.isCollectionNotEmpty(poiTypes)) {
                ImageRepository.getInstance().load(poiTypes);
            }
            new PoiTypeRepository();
            PoiTypeDatabase database = PoiTypeRepository.getDatabase();
            PoiTypeUpdateTimeDao poiTypeRefDao = null;
            if (database != null) {
                poiTypeRefDao = database.poiTypeRefDao();
            }

            if (poiTypeRefDao != null) {
                // A new PoiTypeUpdateTime built from the result's updateTime is inserted for each
                // non-null result.
                poiTypeRefDao.insert(new PoiTypeUpdateTime(result.updateTime));
            }
        }
    }

    public PoiTypeSyncTask(ScheduledExecutorService executor) {
        super(executor);
    }
}
