/*
 * Fetches a single event by id for a user and allows one retry. The constructor fills a
 * HybridEventGetRequest with version, language, event id and user. It pairs this with a new
 * EventResponseParser, which createResultConverter returns.
 */
package crowd.operation;

import java.util.HashMap;

import requests.HybridEventGetRequest;
import app.info.AppVersionInfo;
import app.events.parsers.EventResponseParser;
import app.render.SessionFactory;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

public final class CrowdEventOperation extends Operation {
    public final HybridEventGetRequest networkOperation;
    public final EventResponseParser responseHandler;

    public CrowdEventOperation(String str, int i) {
        NetworkOperation.RequestMethod requestMethod = HybridEventGetRequest.requestMethod;
        HashMap params = new HashMap();
        params.put("v", AppVersionInfo.getVersion());
        params.put("l", AppVersionInfo.getLanguage());
        // The int id becomes its decimal string, so an id of 42 is sent as "42".
        params.put("eid", "" + i);
        params.put("u", str);
        this.networkOperation = new HybridEventGetRequest(HybridEventGetRequest.requestMethod, params);
        this.responseHandler = new EventResponseParser();
    }

    @Override
    public final int getMaxRetries() {
        // One retry, unlike the zero used by the list and subscription operations.
        return 1;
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
