package route.request;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GET request for the route in one algorithm ("a"), on the same routing path as RouteRequest
 * (itrafficserver/tbt/multiple).
 */
public final class RouteAlternativesRequest extends NetworkOperation {
    public static final RequestMethod REQUEST_METHOD = RequestMethod.GET;

    public RouteAlternativesRequest(RequestMethod method, HashMap<String, String> params) {
        super(method, params);
    }

    @Override
    public ArrayList<String> getPathSegments() {
        ArrayList<String> segments = new ArrayList<>();
        segments.add("itrafficserver");
        segments.add("tbt");
        segments.add("multiple");
        return segments;
    }
}
