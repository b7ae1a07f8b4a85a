/*
 * Fetches featured event ids for a user and device and allows no retries. The constructor builds a
 * FeaturedEventsRequest from version, language, the str argument and the device hash. It pairs
 * this with an IntListResponseParser holding a new EventIdsHolder, and both overrides return those
 * fields.
 */
package crowd.operation;

import java.util.HashMap;

import requests.FeaturedEventsRequest;
import app.info.AppVersionInfo;
import app.crowd.EventIdsHolder;
import app.events.parsers.IntListResponseParser;
import app.render.SessionFactory;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

public final class CrowdDownloadOperation extends Operation {
    public final FeaturedEventsRequest networkOperation;
    public final IntListResponseParser responseHandler;

    public CrowdDownloadOperation(String str, String deviceHash) {
        NetworkOperation.RequestMethod requestMethod = FeaturedEventsRequest.requestMethod;
        HashMap params = new HashMap();
        params.put("v", AppVersionInfo.getVersion());
        params.put("l", AppVersionInfo.getLanguage());
        // Key u takes the str argument and du the device hash. Neither is checked, and HashMap
        // accepts null, so a null value goes into the parameters as it is.
        params.put("u", str);
        params.put("du", deviceHash);
        this.networkOperation = new FeaturedEventsRequest(FeaturedEventsRequest.requestMethod, params);
        IntListResponseParser intListResponseParser = new IntListResponseParser();
        intListResponseParser.ids = new EventIdsHolder();
        this.responseHandler = intListResponseParser;
    }

    @Override
    public final int getMaxRetries() {
        // Zero retries, the same as the other list and subscription requests here.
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
