/*
 * A Gson-mapped pair of a request type string and a timestamp in seconds, written under the short
 * JSON keys "r" and "t". @Keep stops code shrinking from removing or renaming the class, which
 * Gson's reflection relies on.
 */
package com.zendanex.msgproxyserver.configuration.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DataRequestTypeWithTimestampPair {
    private static final String TAG = DataRequestTypeWithTimestampPair.class.getSimpleName();
    /**
     * In JSON the serialized name, not the field name, is used, so renaming the field does not
     * change the wire format.
     */
    @SerializedName("r")
    private String dataRequestType;
    @SerializedName("t")
    private long timeStampSeconds;

    public DataRequestTypeWithTimestampPair(String dataRequestType, long timeStampSeconds)
    {
        String.format("New DataRequestTypeWithTimestampPair Created with dataRequestype=%s and timeStampSeconds=%d",dataRequestType,timeStampSeconds);
        this.dataRequestType = dataRequestType;
        this.timeStampSeconds = timeStampSeconds;
    }

    public String getDataRequestType()
    {
        return dataRequestType;
    }

    public long getTimeStampSeconds()
    {
        return timeStampSeconds;
    }
}
