package app.operations;

import app.render.SessionFactory;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

/**
 * Fetches the changed parts of the server configuration; the caller sets the request and the
 * parser before running it.
 */
public final class ConfigurationOperation extends Operation {
    public ConfigurationRequest request;
    public ConfigurationResponseParser parser;

    @Override
    public final NetworkOperation createNetworkOperation() {
        return this.request;
    }

    @Override
    public final SessionFactory createResultConverter() {
        return this.parser;
    }
}
