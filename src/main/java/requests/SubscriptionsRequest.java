/*
 * Uses the path itrafficserver/events/hybrid/subscriptions, the same prefix that
 * SubscriptionCountRequest extends with count.
 */
package requests;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubscriptionsRequest extends HybridEventsRequest {
    public static final NetworkOperation.RequestMethod requestMethod = NetworkOperation.RequestMethod.GET;

    public SubscriptionsRequest(NetworkOperation.RequestMethod requestMethod, HashMap<String, String> queryParams) {
        super(requestMethod, queryParams);
    }

    @Override
    public final ArrayList<String> getPathSegments() {
        // Each call gets its own list from the superclass before the plural segment is added.
        ArrayList<String> pathSegments = super.getPathSegments();
        pathSegments.add("subscriptions");
        return pathSegments;
    }

}
