/*
 * Bundles a traffic data request with its response parser and returns each field as assigned, so
 * both must be set before they are requested.
 */
package app.traffic.realtime;

import app.render.SessionFactory;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

public final class TrafficDataOperation extends Operation {
    public TrafficDataRequest request;
    public RealTimeResponseParser parser;

    @Override
    public final NetworkOperation createNetworkOperation() {
        return this.request;
    }

    @Override
    public final SessionFactory createResultConverter() {
        return this.parser;
    }
}
