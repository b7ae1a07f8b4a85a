package app.hls;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.DataRequests;

/**
 * Asks the map-data endpoint for the high-level road segments changed since a key.
 */
public final class HlsRequest extends NetworkOperation {

    public HlsRequest(NetworkOperation.RequestMethod requestMethod, HashMap<String, String> params) {
        super(requestMethod, params);
    }

    @Override
    public ArrayList<String> getPathSegments() {
        return DataRequests.pathSegments();
    }
}
