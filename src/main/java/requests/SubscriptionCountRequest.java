/*
 * Adds two segments to the hybrid events prefix, producing
 * itrafficserver/events/hybrid/subscriptions/count.
 */
package requests;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubscriptionCountRequest extends HybridEventsRequest {
    public static final NetworkOperation.RequestMethod requestMethod = NetworkOperation.RequestMethod.GET;

    public SubscriptionCountRequest(NetworkOperation.RequestMethod requestMethod, HashMap<String, String> queryParams) {
        super(requestMethod, queryParams);
    }

    @Override
    public final ArrayList<String> getPathSegments() {
        ArrayList<String> pathSegments = super.getPathSegments();
        // The order matters: subscriptions comes before count, and that first segment alone is the
        // path used by SubscriptionsRequest.
        pathSegments.add("subscriptions");
        pathSegments.add("count");
        return pathSegments;
    }

}
