package app.request;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

import java.util.HashMap;

import app.render.SessionFactory;
import locate.LocateAddressOperation;
import locate.LocateAddressParser;

/**
 * Looks up a national address (zone, street, building and, when given, unit) through the
 * LocateAddress request; its result is a LocateAddressResult holding the address's point.
 */
public final class SearchRequestOperation extends Operation {
    private final HashMap<String, String> params = new HashMap<>();

    public SearchRequestOperation(String zone, String street, String building, String unit) {
        params.put("zone", zone);
        params.put("street", street);
        params.put("building", building);
        if (unit != null) {
            params.put("unit", unit);
        }
    }

    @Override
    public NetworkOperation createNetworkOperation() {
        return new LocateAddressOperation(LocateAddressOperation.requestMethod, params);
    }

    @Override
    public SessionFactory createResultConverter() {
        return new LocateAddressParser();
    }
}
