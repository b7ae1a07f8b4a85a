/*
 * Polls the server every 30 seconds for crowd reports and keeps the set in CymeMexReportStore in
 * step with the reply. Each run builds a CrowdReportListOperation with an empty MLS id container.
 * The inherited scheduler then passes the parsed result to handleResult.
 */
package app.sync3;

import com.zendanex.itraffic.entity.CrowdInformationMlsIdContainer;
import com.zendanex.itraffic.entity.CymeMexReport;
import com.zendanex.msgcommons.operation.Operation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import model.ChangeSet;

import app.crowd.CymeMexReportsEvent;
import app.util.AppUtils;
import app.stores.CymeMexReportStore;
import crowd.operation.CrowdReportListOperation;
import scheduler.ServerOperationTask;

public final class CrowdReportSyncTask extends ServerOperationTask {
    public CrowdReportSyncTask(ScheduledExecutorService scheduler) {
        super(scheduler);
    }

    @Override
    public final long getIntervalMillis() {
        return 30000;
    }

    @Override
    public final Operation createOperation() {
        CrowdReportListOperation op = new CrowdReportListOperation();
        op.mlsId = new CrowdInformationMlsIdContainer(new ArrayList<>());
        return op;
    }

    @Override
    public final void handleResult(ChangeSet result) {
        CymeMexReportsEvent event = (CymeMexReportsEvent) result;
        CymeMexReportStore store = CymeMexReportStore.getInstance();
        Set<CymeMexReport> events = store.data;
        // Copying into a HashSet makes the comparison ignore order and duplicates.
        Set set = new HashSet<>(event.getCymeMexReport());
        // only replace the stored reports when the received set differs
        if (!AppUtils.isCollectionNotEmpty(events) || !set.containsAll(events) || !events.containsAll(set)) {
            // The store is kept when AppUtils.isCollectionNotEmpty holds for it and both sets
            // contain each other. Example: stored {A, B} and received {B, A} keep the store, while
            // received {A} fails the second check and replaces it.
            CymeMexReportStore.getInstance().setDataSet(set);
        }
    }
}
