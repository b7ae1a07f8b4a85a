/*
 * Network operation with the path itrafficserver/device/add, built directly on NetworkOperation
 * rather than the hybrid events base.
 */
package requests;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;


public final class DeviceAddRequest extends NetworkOperation {
    /**
     * GET constant for callers; the constructor passes on whichever method it is given.
     */
    public static final NetworkOperation.RequestMethod requestMethod = NetworkOperation.RequestMethod.GET;

    public DeviceAddRequest(NetworkOperation.RequestMethod requestMethod, HashMap<String, String> queryParams) {
        super(requestMethod, queryParams);
    }



    @Override
    public final ArrayList<String> getPathSegments() {
        // A new list is built each call, so changing one result does not affect later calls.
        ArrayList<String> pathSegments = new ArrayList<>();
        pathSegments.add("itrafficserver");
        pathSegments.add("device");
        pathSegments.add("add");
        return pathSegments;
    }

}
