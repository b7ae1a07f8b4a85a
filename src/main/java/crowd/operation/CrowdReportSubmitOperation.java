/*
 * Sends a DeviceAddRequest and reads the reply through an EmptyResponseParser, allowing one retry.
 * No constructor assigns the two public fields, so the caller must set them before the overrides
 * are called.
 */
package crowd.operation;

import requests.DeviceAddRequest;

import app.events.parsers.EmptyResponseParser;
import app.render.SessionFactory;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

public final class CrowdReportSubmitOperation extends Operation {
    public EmptyResponseParser responseHandler;
    public DeviceAddRequest networkOperation;

    @Override
    public final int getMaxRetries() {
        return 1;
    }

    @Override
    public final NetworkOperation createNetworkOperation() {
        return this.networkOperation;
    }

    @Override
    public final SessionFactory createResultConverter() {
        return this.responseHandler;
    }
}
