/*
 * Hybrid events sync request; its path is the base prefix plus sync, which is
 * itrafficserver/events/hybrid/sync.
 */
package requests;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;

public final class HybridEventsSyncRequest extends HybridEventsRequest {
    /**
     * Declared as a GET constant; the constructor sends whatever method the caller passes.
     */
    public static final NetworkOperation.RequestMethod requestMethod = NetworkOperation.RequestMethod.GET;

    public HybridEventsSyncRequest(NetworkOperation.RequestMethod requestMethod, HashMap<String, String> queryParams) {
        super(requestMethod, queryParams);
    }


    @Override
    public final ArrayList<String> getPathSegments() {
        ArrayList<String> pathSegments = super.getPathSegments();
        pathSegments.add("sync");
        return pathSegments;
    }

}
