/*
 * Passes a request type and timestamp straight to the DataRequestBase constructor. DataOperation
 * returns an instance of this class as its network operation.
 */
package app.data.operation;

import app.request.DataRequestBase;

import com.zendanex.msgproxyserver.configuration.entity.DataRequestType;

public class DataRequest extends DataRequestBase {
    public DataRequest(DataRequestType type, long timestamp) {
        super(type, timestamp);
    }
}
