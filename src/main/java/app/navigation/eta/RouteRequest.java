/*
 * Network request for the route query. It hands the method and parameter map to NetworkOperation
 * and names the path segments itrafficserver, tbt, multiple.
 */
package app.navigation.eta;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;

final public class RouteRequest extends NetworkOperation {
    public static final RequestMethod GET;

    public RouteRequest(RequestMethod method, HashMap<String, String> params) {
        super(method, params);
    }

    @Override
    public final ArrayList getPathSegments() {
        // Builds a new list on each call, so changing one result does not affect the next.
        ArrayList segments = new ArrayList();
        segments.add("itrafficserver");
        segments.add("tbt");
        segments.add("multiple");
        return segments;
    }

    static {
        GET = RequestMethod.GET;
    }
}
