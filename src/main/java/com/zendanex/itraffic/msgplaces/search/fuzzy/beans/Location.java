/*
 * Holds a search hit's latitude and longitude, which Gson reads from the JSON fields of the same
 * names. A missing field leaves its value at 0.0.
 */
package com.zendanex.itraffic.msgplaces.search.fuzzy.beans;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a search hit's point.
 */
@Keep
public class Location {
    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
