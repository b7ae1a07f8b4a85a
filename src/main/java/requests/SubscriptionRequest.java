/*
 * Uses the singular path itrafficserver/events/hybrid/subscription, which differs from the plural
 * path used by SubscriptionsRequest.
 */
package requests;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubscriptionRequest extends HybridEventsRequest {
    public static final NetworkOperation.RequestMethod requestMethod = NetworkOperation.RequestMethod.GET;


    public SubscriptionRequest(NetworkOperation.RequestMethod requestMethod, HashMap<String, String> queryParams) {
        super(requestMethod, queryParams);
    }


    @Override
    public final ArrayList<String> getPathSegments() {
        ArrayList<String> pathSegments = super.getPathSegments();
        // Appended to the list that the superclass builds on this call, so the shared prefix
        // always comes first.
        pathSegments.add("subscription");
        return pathSegments;
    }

}
