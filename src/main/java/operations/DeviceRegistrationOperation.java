package operations;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

import app.events.parsers.EmptyResponseParser;
import app.render.SessionFactory;
import model.OperationCallback;
import requests.DeviceAddRequest;

/**
 * Registers this device with the backend once: sends one DeviceAddRequest and reads the empty
 * reply; both are set before execute.
 */
public final class DeviceRegistrationOperation extends Operation {
    public DeviceAddRequest request;
    public EmptyResponseParser parser;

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
