package app.network;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgproxyserver.configuration.entity.DataRequestType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The map-data sync requests (zones, streets, POIs, POI types, HLS, cameras): one endpoint, asked
 * by type letter ("r") and the last data time stamp the app holds ("t", seconds), for a data
 * format version ("v").
 */
public final class DataRequests {

    public static final NetworkOperation.RequestMethod requestMethod = NetworkOperation.RequestMethod.GET;

    /** Data format version the app reads. */
    public static final String VERSION = "5.8";

    private DataRequests() {
    }

    public static HashMap<String, String> buildParams(DataRequestType type, long timestampInSeconds, String version) {
        HashMap<String, String> params = new HashMap<>();
        params.put("r", type.getRequestType());
        params.put("t", String.valueOf(timestampInSeconds));
        params.put("v", version);
        return params;
    }

    /** itrafficserver/data */
    public static ArrayList<String> pathSegments() {
        ArrayList<String> segments = new ArrayList<>();
        segments.add("itrafficserver");
        segments.add("data");
        return segments;
    }
}
