package app.hls;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

import app.render.SessionFactory;

/**
 * Fetches the changed high-level segments; the caller sets the request and the parser first.
 */
public final class HlsOperation extends Operation {
    public HlsRequest networkRequest;
    public HlsParser responseParser;

    @Override
    public NetworkOperation createNetworkOperation() {
        return networkRequest;
    }

    @Override
    public SessionFactory createResultConverter() {
        return responseParser;
    }
}
