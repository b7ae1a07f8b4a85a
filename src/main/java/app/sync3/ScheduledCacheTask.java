/*
 * Every 30 minutes, fetches the crowd categories with CrowdCategoriesOperation and saves the
 * resulting list into CymeMexCategoryStore.
 */
package app.sync3;

import com.zendanex.msgcommons.operation.Operation;

import java.util.concurrent.ScheduledExecutorService;

import model.ChangeSet;

import app.crowd.CymeMexCategoriesHolder;
import app.stores.CymeMexCategoryStore;
import crowd.operation.CrowdCategoriesOperation;
import scheduler.ServerOperationTask;

public final class ScheduledCacheTask extends ServerOperationTask {
    public ScheduledCacheTask(ScheduledExecutorService scheduler) {
        super(scheduler);
    }

    @Override
    public final long getIntervalMillis() {
        // 1800000 milliseconds is 30 minutes, the same period as PeriodicSyncTask.
        return 1800000;
    }

    @Override
    public final Operation createOperation() {
        return new CrowdCategoriesOperation();
    }

    /**
     * The cast requires CrowdCategoriesOperation to yield a CymeMexCategoriesHolder. Any other
     * ChangeSet throws ClassCastException.
     */
    @Override
    public final void handleResult(ChangeSet result) {
        CymeMexCategoriesHolder holder = (CymeMexCategoriesHolder) result;
        // The store is reached through its static instance field, which must already be set when a
        // result arrives.
        CymeMexCategoryStore cymeMexCategoryStore = CymeMexCategoryStore.instance;
        cymeMexCategoryStore.save(holder.categories);
    }
}
