/*
 * Requests subscription counts and allows no retries. The constructor builds a
 * SubscriptionCountRequest that carries the app version and language. It pairs this with an
 * IntPairMapResponseParser whose result is a new MapHolder. Both overrides return these same two
 * instances on every call.
 */
package crowd.operation;

import java.util.HashMap;

import requests.SubscriptionCountRequest;
import app.info.AppVersionInfo;
import app.crowd.MapHolder;
import app.events.parsers.IntPairMapResponseParser;
import app.render.SessionFactory;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

public final class CrowdDefaultOperation extends Operation {
    public final SubscriptionCountRequest networkOperation;
    public final IntPairMapResponseParser responseHandler;

    public CrowdDefaultOperation() {
        NetworkOperation.RequestMethod requestMethod = SubscriptionCountRequest.requestMethod;
        HashMap params = new HashMap();
        // Version and language are read once, at construction. A language change after that does
        // not reach a request that has already been built.
        params.put("v", AppVersionInfo.getVersion());
        params.put("l", AppVersionInfo.getLanguage());
        this.networkOperation = new SubscriptionCountRequest(SubscriptionCountRequest.requestMethod, params);
        IntPairMapResponseParser intPairMapResponseParser = new IntPairMapResponseParser();
        intPairMapResponseParser.result = new MapHolder();
        this.responseHandler = intPairMapResponseParser;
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
