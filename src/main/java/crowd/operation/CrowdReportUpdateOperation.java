/*
 * Sends a UserAddRequest and reads its reply through a CounterResponseParser, allowing one retry.
 * The caller fills both public fields, because nothing here sets them and the overrides would
 * otherwise return null.
 */
package crowd.operation;

import requests.UserAddRequest;

import app.events.parsers.CounterResponseParser;
import app.render.SessionFactory;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

public final class CrowdReportUpdateOperation extends Operation {
    public UserAddRequest networkOperation;
    public CounterResponseParser responseHandler;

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
