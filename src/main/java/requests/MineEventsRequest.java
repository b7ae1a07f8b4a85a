/*
 * Appends mine to the hybrid events prefix, so the path is itrafficserver/events/hybrid/mine.
 */
package requests;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;

public final class MineEventsRequest extends HybridEventsRequest {
    public static final NetworkOperation.RequestMethod requestMethod = NetworkOperation.RequestMethod.GET;

    public MineEventsRequest(NetworkOperation.RequestMethod requestMethod, HashMap<String, String> queryParams) {
        super(requestMethod, queryParams);
    }


    @Override
    public final ArrayList<String> getPathSegments() {

        // Starts from the superclass path, so any change to the shared prefix also changes this
        // request.
        ArrayList<String> pathSegments = super.getPathSegments();
        pathSegments.add("mine");
        return pathSegments;
    }

}
