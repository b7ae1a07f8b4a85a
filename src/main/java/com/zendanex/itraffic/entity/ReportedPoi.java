/*
 * Holds one point of interest reported by a social user, with its name, id and coordinates, set
 * once in the constructor and read only through getters.
 */
package com.zendanex.itraffic.entity;

public class ReportedPoi {
    public ReportedPoi(String name, String poiId, double latitude, double longitude, String socialUserId) {
        this.name = name;
        this.poiId = poiId;
        this.latitude = latitude;
        // The longitude argument lands in the longtitude field, which getLongtitude returns.
        this.longtitude = longitude;
        this.userSocialId = socialUserId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public String getName() {
        return name;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getUserSocialId() {
        return userSocialId;
    }

    private String name;
    private String poiId;
    private double latitude;
    private double longtitude;
    private String userSocialId;
}
