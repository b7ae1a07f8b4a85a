package app.request;

import com.zendanex.msgproxyserver.configuration.entity.DataRequestType;

import java.util.ArrayList;

import app.network.DataRequests;
import com.zendanex.msgcommons.network.NetworkOperation;

/**
 * A map-data sync request for one data type, asking for what changed after the given time stamp
 * (seconds).
 */
public class DataRequestBase extends NetworkOperation {

    public final DataRequestType type;
    public final long timestamp;

    public DataRequestBase(DataRequestType type, long timestamp) {
        super(DataRequests.requestMethod, DataRequests.buildParams(type, timestamp, DataRequests.VERSION));
        this.type = type;
        this.timestamp = timestamp;
    }

    @Override
    public ArrayList<String> getPathSegments() {
        return DataRequests.pathSegments();
    }
}
