/*
 * Request on itrafficserver/user/add/android, built directly on NetworkOperation rather than the
 * events base.
 */
package requests;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;


public final class UserAddRequest extends NetworkOperation {
    /**
     * GET constant for callers; the constructor uses the method it receives.
     */
    public static final NetworkOperation.RequestMethod requestMethod = NetworkOperation.RequestMethod.GET;

    public UserAddRequest(NetworkOperation.RequestMethod requestMethod, HashMap<String, String> queryParams) {
        super(requestMethod, queryParams);
    }



    @Override
    public final ArrayList<String> getPathSegments() {
        // Not tied to the hybrid prefix, so changes to HybridEventsRequest leave this path
        // unchanged.
        ArrayList<String> pathSegments = new ArrayList<>();
        pathSegments.add("itrafficserver");
        pathSegments.add("user");
        pathSegments.add("add");
        pathSegments.add("android");
        return pathSegments;
    }

}
