package app.poitype.operation;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

import app.render.SessionFactory;

/**
 * Fetches the changed POI types; the caller sets the request and the decoder before running it.
 */
public final class PoiTypeOperation extends Operation {
    public PoiTypeRequest request;
    public PoiTypeResultDecoder decoder;

    @Override
    public SessionFactory createResultConverter() {
        return decoder;
    }

    @Override
    public NetworkOperation createNetworkOperation() {
        return request;
    }
}
