package app.poi.operation;

import com.zendanex.msgproxyserver.configuration.entity.DataRequestType;

import app.data.operation.DataRequest;

/**
 * Asks for the POIs changed after the given time stamp (seconds).
 */
public final class PoiRequest extends DataRequest {

    public PoiRequest(DataRequestType dataRequestType, long dataTimestampInSeconds) {
        super(dataRequestType, dataTimestampInSeconds);
    }
}
