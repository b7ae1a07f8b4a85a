package com.zendanex.msgcommons.entity;

/**
 * Implemented by Destination, which returns its final location field.
 */
public interface Locatable {

    public GeoPoint getLocation();

}
