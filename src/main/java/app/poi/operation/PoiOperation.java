package app.poi.operation;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

import app.render.SessionFactory;

/**
 * Fetches the changed POIs; the caller sets the request and the decoder before running it.
 */
public final class PoiOperation extends Operation {
    public PoiRequest request;
    public PoiResultDecoder decoder;

    @Override
    public SessionFactory createResultConverter() {
        return decoder;
    }

    @Override
    public NetworkOperation createNetworkOperation() {
        return request;
    }
}
