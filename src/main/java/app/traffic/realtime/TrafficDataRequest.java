/*
 * Network request for real-time traffic data with the path segments itrafficserver then rtdata.
 * The method and parameters come from the constructor, and GET is exposed as a default.
 */
package app.traffic.realtime;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;


public final class TrafficDataRequest extends NetworkOperation {
    public static final NetworkOperation.RequestMethod DEFAULT_METHOD = NetworkOperation.RequestMethod.GET;

    public TrafficDataRequest(NetworkOperation.RequestMethod requestMethod, HashMap hashMap) {
        super(requestMethod, hashMap);
    }

    @Override
    public final ArrayList getPathSegments() {
        // Each call builds a new list, so callers may modify the result.
        ArrayList arrayList = new ArrayList();
        arrayList.add("itrafficserver");
        arrayList.add("rtdata");
        return arrayList;
    }
}
