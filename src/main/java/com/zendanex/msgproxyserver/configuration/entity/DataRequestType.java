/*
 * Maps each data request kind to a distinct one-letter code, which getRequestType returns.
 */
package com.zendanex.msgproxyserver.configuration.entity;

public enum DataRequestType {

    ZONE("z"),
    STREET("s"),

    ROUNDABOUT("r"),

    POI("p"),

    POI_TYPE("t"),

    HLS("h"),

    SPEED_CAMS("c");
    private String requestType;

    DataRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getRequestType(){
        return requestType;
    }
}
