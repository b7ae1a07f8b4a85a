/*
 * Periodically fetches the event category list and writes it to EventCategoryStore. The interval
 * comes from the app configuration. Each run sends an EventCategoriesRequest carrying the app
 * version and language, and EventCategoryListResponseParser turns the reply into an
 * EventCategoryListHolder. handleResult then hands that holder's categories to the store.
 */
package app.sync3;

import app.insets.AppContext;

import requests.EventCategoriesRequest;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

import model.ChangeSet;

import android.content.Context;
import com.zendanex.itraffic.app.ConsumerItrafficApp;
import app.info.AppVersionInfo;
import app.crowd.EventCategoryListHolder;
import app.events.parsers.EventCategoryListResponseParser;
import app.stores.EventCategoryStore;
import crowd.operation.CrowdFieldOperation;
import scheduler.ServerOperationTask;

public final class EventCategoriesSyncTask extends ServerOperationTask {
    public EventCategoriesSyncTask(ScheduledExecutorService scheduler) {
        super(scheduler);
    }

    @Override
    public final long getIntervalMillis() {
        // The configured rate is in seconds; for example, 300 gives 300000 milliseconds.
        return (long) (AppContext.getInstance().getConfiguration().getEventsCategoriesRefreshRateInSeconds() * 1000);
    }

    @Override
    public final Operation createOperation() {
        Context contextData = ConsumerItrafficApp.context;
        CrowdFieldOperation operation = new CrowdFieldOperation();
        Object method = EventCategoriesRequest.requestMethod;
        HashMap map = new HashMap<>();
        map.put("v", AppVersionInfo.getVersion());
        map.put("l", AppVersionInfo.getLanguage());
        NetworkOperation.RequestMethod requestMethod = EventCategoriesRequest.requestMethod;
        operation.networkOperation = new EventCategoriesRequest(requestMethod, map);
        operation.responseHandler = new EventCategoryListResponseParser();
        return operation;
    }

    @Override
    public final void handleResult(ChangeSet result) {
        EventCategoryListHolder holder = (EventCategoryListHolder) result;
        // The cast relies on the parser producing an EventCategoryListHolder; any other ChangeSet
        // throws ClassCastException.
        EventCategoryStore.getInstance().update(holder.categories);
    }
}
