/*
 * Request for featured events at itrafficserver/events/featured.
 */
package requests;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;

public final class FeaturedEventsRequest extends HybridEventsRequest {
    public static final NetworkOperation.RequestMethod requestMethod = NetworkOperation.RequestMethod.GET;

    public FeaturedEventsRequest(NetworkOperation.RequestMethod requestMethod, HashMap<String, String> queryParams) {
        super(requestMethod, queryParams);
    }




    @Override
    public final ArrayList<String> getPathSegments() {
        // Ignores the inherited path and starts a new list, so no hybrid segment appears and
        // changes to the base path do not apply here.
        ArrayList<String> pathSegments = new ArrayList<>();
        pathSegments.add("itrafficserver");
        pathSegments.add("events");
        pathSegments.add("featured");
        return pathSegments;
    }

}
