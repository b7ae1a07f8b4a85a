/*
 * Runs the periodic event sync by asking the server for event changes since the last stored sync
 * marker, then gathering several extra lists before merging everything into EventStore.
 * createOperation reads the marker from default shared preferences, and handleResult writes the
 * new marker from the result's count, so each run continues from where the previous one stopped.
 * Every extra fetch in handleResult is a blocking call. A failed fetch is swallowed and leaves its
 * value null, so the merge still runs with whatever was fetched.
 */
package app.sync3;

import app.insets.AppContext;

import crowd.operation.CrowdLinkOperation;
import crowd.operation.CrowdSecondaryOperation;

import requests.HybridEventsSyncRequest;

import app.crowd.CategoryIdsHolder;
import app.crowd.EventCountHolder;
import app.crowd.EventIdsHolder;
import app.crowd.EventListHolder;
import app.crowd.MapHolder;
import app.stores.EventStore;
import app.events.parsers.EventOperationListResponseParser;
import app.util.AppUtils;
import android.content.Context;
import com.zendanex.itraffic.app.ConsumerItrafficApp;
import androidx.preference.PreferenceManager;
import app.info.AppVersionInfo;
import app.navigation.PermissionUtils;

import android.content.SharedPreferences;

import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.itraffic.utils.SubscriptionsSyncer;
import com.zendanex.itraffic.utils.NavigationUtils;
import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import model.ChangeSet;

import scheduler.ServerOperationTask;
import crowd.operation.CrowdUrlOperation;
import crowd.operation.CrowdDownloadOperation;
import crowd.operation.CrowdDefaultOperation;

public final class EventsSyncTask extends ServerOperationTask {
    public EventsSyncTask(ScheduledExecutorService scheduler) {
        super(scheduler);
    }

    @Override
    public final long getIntervalMillis() {
        return (long) (AppContext.getInstance().getConfiguration().getEventsRefreshRateInSeconds() * 1000);
    }

    @Override
    public final Operation createOperation() {
        Context contextData = ConsumerItrafficApp.context;
        String userId = NavigationUtils.getCurrentUserSocialId();
        // On the first run there is no stored marker, so 0 is read and sent as t=0.
        long lastTimestamp = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).getInt("EVENT_SYNC_LAST_TIMESTAMP_1", 0);
        CrowdSecondaryOperation update = new CrowdSecondaryOperation();
        Object method = HybridEventsSyncRequest.requestMethod;
        HashMap map = new HashMap<>();
        map.put("v", AppVersionInfo.getVersion());
        map.put("l", AppVersionInfo.getLanguage());
        map.put("u", userId);
        map.put("t", "" + lastTimestamp);
        NetworkOperation.RequestMethod requestMethod = HybridEventsSyncRequest.requestMethod;
        update.networkOperation = new HybridEventsSyncRequest(requestMethod, map);
        update.responseHandler = new EventOperationListResponseParser();
        return update;
    }

    @Override
    public final void handleResult(ChangeSet result) {
        EventCountHolder holder = (EventCountHolder) result;
        boolean hasSubscriptions = !SubscriptionsSyncer.getInstance().pending.isEmpty();
        HashMap eventsCategoryMap = null;
        List<Integer> categoryIds;
        // Category ids are fetched only while SubscriptionsSyncer has no pending entries;
        // otherwise they stay null for the merge.
        if (!hasSubscriptions) {
            categoryIds = null;
            try {
                categoryIds = ((CategoryIdsHolder) new CrowdLinkOperation(NavigationUtils.getCurrentUserSocialId(), AppUtils.hashWithDeviceId("TM")).executeBlocking()).ids;
            } catch (Exception e) {
            }
        } else {
            categoryIds = null;
        }
        // This holder starts with null events, so a signed-out user or a failed fetch passes null
        // user events to the merge.
        EventListHolder userEvents = new EventListHolder(0);
        userEvents.categoryIds = new ArrayList<>();
        new ArrayList<>();
        userEvents.categoryIds = null;
        userEvents.events = null;
        if (NavigationUtils.getCurrentUserSocialId() != null) {
            try {
                EventListHolder fetchedEvents = (EventListHolder) new CrowdUrlOperation(NavigationUtils.getCurrentUserSocialId()).executeBlocking();
                // Each fetched event is flagged as created by the logged-in user before it is
                // merged.
                if (AppUtils.isCollectionNotEmpty(fetchedEvents.events)) {
                    for (Event event : fetchedEvents.events) {
                        event.setCreatedByLogedInUser(true);
                    }
                }
                userEvents = fetchedEvents;
            } catch (Exception userEventsError) {
            }
        }
        List<Integer> trendingIds;
        try {
            trendingIds = ((EventIdsHolder) new CrowdDownloadOperation(NavigationUtils.getCurrentUserSocialId(), AppUtils.hashWithDeviceId("TM")).executeBlocking()).ids;
        } catch (Exception trendingError) {
            trendingIds = null;
        }
        // Trending ids are stored as one joined string only when the fetch succeeded; a failure
        // keeps the previous value in preferences.
        if (trendingIds != null) {
            SharedPreferences.Editor trendingEditor = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit();
            trendingEditor.putString("TRENDING_EVENTS_IDS", PermissionUtils.joinIntegers(trendingIds));
            trendingEditor.apply();
        }
        try {
            eventsCategoryMap = ((MapHolder) new CrowdDefaultOperation().executeBlocking()).map;
        } catch (Exception categoriesError) {
        }
        // The result's count becomes the marker for the next createOperation, and it is saved
        // before the merge runs.
        int lastTimestamp = holder.count;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit();
        editor.putInt("EVENT_SYNC_LAST_TIMESTAMP_1", lastTimestamp);
        editor.apply();
        // categoryIds, trendingIds, the user events and the category map may each be null here.
        EventStore.getInstance().mergeUpdates(holder.items, categoryIds, trendingIds, (ArrayList) userEvents.events, eventsCategoryMap);
    }
}
