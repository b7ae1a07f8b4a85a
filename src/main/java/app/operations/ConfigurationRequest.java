package app.operations;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Asks for the server configuration's parts changed after the configuration time stamp the app
 * holds ("t", seconds), with the app's version ("v") and language ("l").
 */
public final class ConfigurationRequest extends NetworkOperation {
    public static final NetworkOperation.RequestMethod requestMethod = NetworkOperation.RequestMethod.GET;

    public ConfigurationRequest(NetworkOperation.RequestMethod requestMethod, HashMap<String, String> queryParams) {
        super(requestMethod, queryParams);
    }

    /** itrafficserver/configuration */
    @Override
    public final ArrayList<String> getPathSegments() {
        ArrayList<String> pathSegments = new ArrayList<>();
        pathSegments.add("itrafficserver");
        pathSegments.add("configuration");
        return pathSegments;
    }
}
