package app.request;

import app.network.ReportEventRequest;
import app.parser.ReportEventParser;
import app.render.SessionFactory;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

/**
 * Sends one event report; the caller sets the request and the parser before running it. A report
 * is not repeated when the connection fails.
 */
public final class ReportEventOperation extends Operation {
    public ReportEventRequest networkRequest;
    public ReportEventParser responseParser;

    @Override
    public int getMaxRetries() {
        return 0;
    }

    @Override
    public NetworkOperation createNetworkOperation() {
        return networkRequest;
    }

    @Override
    public SessionFactory createResultConverter() {
        return responseParser;
    }
}
