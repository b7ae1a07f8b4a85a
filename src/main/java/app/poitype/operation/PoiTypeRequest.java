package app.poitype.operation;

import com.zendanex.msgproxyserver.configuration.entity.DataRequestType;

import app.data.operation.DataRequest;

/**
 * Asks for the POI types changed after the given time stamp (seconds).
 */
public final class PoiTypeRequest extends DataRequest {

    public PoiTypeRequest(DataRequestType dataRequestType, long dataTimestampInSeconds) {
        super(dataRequestType, dataTimestampInSeconds);
    }
}
