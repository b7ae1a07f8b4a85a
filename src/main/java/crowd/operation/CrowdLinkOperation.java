/*
 * Fetches the category ids a user subscribes to and allows no retries. The constructor builds a
 * SubscriptionsRequest from version, language, user and device hash. It pairs this with an
 * IdListResponseParser whose result is a new CategoryIdsHolder, and both overrides return these
 * fields unchanged.
 */
package crowd.operation;

import java.util.HashMap;

import requests.SubscriptionsRequest;
import app.info.AppVersionInfo;
import app.crowd.CategoryIdsHolder;
import app.events.parsers.IdListResponseParser;
import app.render.SessionFactory;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

public final class CrowdLinkOperation extends Operation {
    public final SubscriptionsRequest networkOperation;
    public final IdListResponseParser responseHandler;

    public CrowdLinkOperation(String str, String deviceHash) {
        NetworkOperation.RequestMethod requestMethod = SubscriptionsRequest.requestMethod;
        HashMap params = new HashMap();
        params.put("v", AppVersionInfo.getVersion());
        params.put("l", AppVersionInfo.getLanguage());
        // Same keys as CrowdDownloadOperation: u for the user argument and du for the device hash,
        // and neither is checked for null.
        params.put("u", str);
        params.put("du", deviceHash);
        this.networkOperation = new SubscriptionsRequest(SubscriptionsRequest.requestMethod, params);
        IdListResponseParser idListResponseParser = new IdListResponseParser();
        idListResponseParser.result = new CategoryIdsHolder();
        this.responseHandler = idListResponseParser;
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
