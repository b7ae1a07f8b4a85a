/*
 * Creates a DataRequest for street data from a request type and a data timestamp in seconds, both
 * passed unchanged to the base class.
 */
package app.street2;

import com.zendanex.msgproxyserver.configuration.entity.DataRequestType;

import app.data.operation.DataRequest;

public final class StreetRequest extends DataRequest {

    public StreetRequest(DataRequestType dataRequestType, long dataTimestampInSeconds) {
        super(dataRequestType, dataTimestampInSeconds);
    }
}
