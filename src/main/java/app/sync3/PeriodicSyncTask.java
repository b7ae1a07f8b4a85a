/*
 * Every 30 minutes, loads the search categories from the server and saves them into
 * SearchCategoryStore. The result of SearchCategoriesOperation reaches handleResult as a
 * SearchCategoriesHolder.
 */
package app.sync3;

import crowd.operation.SearchCategoriesOperation;

import app.crowd.SearchCategoriesHolder;

import com.zendanex.msgcommons.operation.Operation;

import java.util.concurrent.ScheduledExecutorService;

import model.ChangeSet;

import app.stores.SearchCategoryStore;
import scheduler.ServerOperationTask;

public final class PeriodicSyncTask extends ServerOperationTask {
    public PeriodicSyncTask(ScheduledExecutorService scheduler) {
        super(scheduler);
    }

    @Override
    public final long getIntervalMillis() {
        // 1800000 milliseconds is 30 minutes.
        return 1800000;
    }

    @Override
    public final Operation createOperation() {
        return new SearchCategoriesOperation();
    }

    @Override
    public final void handleResult(ChangeSet result) {
        // Any other ChangeSet throws ClassCastException.
        SearchCategoriesHolder holder = (SearchCategoriesHolder) result;
        SearchCategoryStore searchCategoryStore = SearchCategoryStore.instance;
        searchCategoryStore.save(holder.searchCategories);
    }
}
