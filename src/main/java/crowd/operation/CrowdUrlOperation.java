/*
 * Fetches a user's own events and allows no retries. The constructor builds a MineEventsRequest
 * from version, language and user. It pairs this with an EventListResponseParser holding a new
 * EventListHolder, and both overrides return these same fields on every call.
 */
package crowd.operation;

import java.util.HashMap;

import requests.MineEventsRequest;
import app.info.AppVersionInfo;
import app.crowd.EventListHolder;
import app.events.parsers.EventListResponseParser;
import app.render.SessionFactory;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

public final class CrowdUrlOperation extends Operation {
    public final MineEventsRequest networkOperation;
    public final EventListResponseParser responseHandler;

    public CrowdUrlOperation(String str) {
        NetworkOperation.RequestMethod requestMethod = MineEventsRequest.requestMethod;
        HashMap params = new HashMap();
        params.put("v", AppVersionInfo.getVersion());
        params.put("l", AppVersionInfo.getLanguage());
        // Only u is sent, with no du device hash, unlike the featured-event and subscription
        // requests.
        params.put("u", str);
        this.networkOperation = new MineEventsRequest(MineEventsRequest.requestMethod, params);
        EventListResponseParser eventListResponseParser = new EventListResponseParser();
        // The holder is placed on the parser's events field before the parser is stored, so it is
        // already there when any result conversion runs.
        eventListResponseParser.events = new EventListHolder();
        this.responseHandler = eventListResponseParser;
    }

    @Override
    public final int getMaxRetries() {
        return 0;
    }

    @Override
    public final NetworkOperation createNetworkOperation() {
        return this.networkOperation;
    }

    @Override
    public final SessionFactory createResultConverter() {
        return this.responseHandler;
    }
}
