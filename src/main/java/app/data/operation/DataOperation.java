/*
 * Gives the Operation base a DataRequest as its network operation and a DataOperationParser as its
 * result converter. Both are read from public fields as they stand, so either is null if it was
 * never set.
 */
package app.data.operation;

import app.render.SessionFactory;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

public final class DataOperation extends Operation {
    public DataRequest request;
    public DataOperationParser result;

    @Override
    public final NetworkOperation createNetworkOperation() {
        return request;
    }

    @Override
    public final SessionFactory createResultConverter() {
        return result;
    }
}
