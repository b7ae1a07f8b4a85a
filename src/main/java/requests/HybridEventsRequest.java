/*
 * Base for the event requests. Its path itrafficserver/events/hybrid is the prefix that the get,
 * sync, mine and subscription requests extend, while the categories and featured requests replace
 * it.
 */
package requests;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;


/**
 * Abstract base for the hybrid events network requests.
 */
public abstract class HybridEventsRequest extends NetworkOperation {

    public HybridEventsRequest(NetworkOperation.RequestMethod requestMethod, HashMap<String, String> queryParams) {
        super(requestMethod, queryParams);
    }

    @Override
    public ArrayList<String> getPathSegments() {
        // A fresh list on each call lets subclasses append to it.
        ArrayList<String> pathSegments = new ArrayList<>();
        pathSegments.add("itrafficserver");
        pathSegments.add("events");
        pathSegments.add("hybrid");
        return pathSegments;
    }

}
