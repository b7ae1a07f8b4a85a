/*
 * Runs one save-event exchange as an Operation: the caller fills request and parser, then execute
 * passes the callback to the base class's executeAsync. The two create overrides hand back those
 * same fields, so whatever they hold at that moment is what gets used.
 */
package operations;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

import app.render.SessionFactory;
import model.OperationCallback;
import parsers.SaveEventResponseParser;
import requests.SaveEventRequest;

/**
 * Sends one SaveEventRequest and reads the reply with its parser; both are set before execute.
 */
public final class SaveEventOperation extends Operation {
    /**
     * Both fields start null and are returned as they are by the overrides below.
     */
    public SaveEventRequest request;
    public SaveEventResponseParser parser;

    /**
     * The same limit of 1 as DeviceRegistrationOperation.
     */
    @Override
    public int getMaxRetries() {
        return 1;
    }

    @Override
    public NetworkOperation createNetworkOperation() {
        return request;
    }

    @Override
    public SessionFactory createResultConverter() {
        return parser;
    }

    public void execute(OperationCallback callback) {
        executeAsync(callback);
    }
}
