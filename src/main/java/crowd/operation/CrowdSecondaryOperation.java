/*
 * Runs a HybridEventsSyncRequest through an EventOperationListResponseParser with the inherited
 * retry count. The caller sets both public fields, and until then the overrides return null.
 */
package crowd.operation;

import requests.HybridEventsSyncRequest;
import app.events.parsers.EventOperationListResponseParser;
import app.render.SessionFactory;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

public final class CrowdSecondaryOperation extends Operation {
    public HybridEventsSyncRequest networkOperation;
    public EventOperationListResponseParser responseHandler;

    @Override
    public final NetworkOperation createNetworkOperation() {
        return this.networkOperation;
    }

    @Override
    public final SessionFactory createResultConverter() {
        return this.responseHandler;
    }
}
