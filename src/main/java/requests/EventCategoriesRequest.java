/*
 * Builds the path itrafficserver/events/5.4/categories for the event categories call.
 */
package requests;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventCategoriesRequest extends HybridEventsRequest {
    public static final NetworkOperation.RequestMethod requestMethod = NetworkOperation.RequestMethod.GET;

    public EventCategoriesRequest(NetworkOperation.RequestMethod requestMethod, HashMap<String, String> queryParams) {
        super(requestMethod, queryParams);
    }


    @Override
    public final ArrayList<String> getPathSegments() {
        // Builds its own list instead of extending the superclass path, so the hybrid segment is
        // left out and changes to the base path do not reach this request.
        ArrayList<String> pathSegments = new ArrayList<String>();
        pathSegments.add("itrafficserver");
        pathSegments.add("events");
        pathSegments.add("5.4");
        pathSegments.add("categories");
        return pathSegments;
    }

}
