/*
 * Gives the operation framework its network operation and result converter by returning the
 * request and decoder fields unchanged. Both fields must therefore be assigned before these
 * methods are called, or they return null.
 */
package app.street2;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

import app.render.SessionFactory;

public final class StreetOperation extends Operation {
    public StreetRequest request;
    public StreetResultDecoder decoder;

    @Override
    public final SessionFactory createResultConverter() {
        return decoder;
    }

    @Override
    public final NetworkOperation createNetworkOperation() {
        return request;
    }
}
