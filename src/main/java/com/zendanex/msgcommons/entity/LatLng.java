/*
 * Immutable coordinate pair that converts to GeoPoint and to android Location. Its equals and
 * hashCode follow the same Double.compare and doubleToLongBits rules as GeoPoint. A LatLng never
 * equals a GeoPoint holding the same values, because their classes differ.
 */
package com.zendanex.msgcommons.entity;

import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

public final class LatLng implements Serializable {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final GeoPoint toGeoPoint() {
        return new GeoPoint(latitude, longitude);
    }

    public final Location toLocation() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so instanceof accepts only LatLng itself.
        if (!(o instanceof LatLng)) return false;

        LatLng latLng = (LatLng) o;

        if (Double.compare(latitude, latLng.latitude) != 0) return false;
        return Double.compare(longitude, latLng.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(latitude);
        // Long.hashCode gives the same value as GeoPoint's XOR fold, so equal coordinates hash
        // alike in both classes.
        result = Long.hashCode(temp);
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + Long.hashCode(temp);
        return result;
    }

    public final String toString() {
        return "LatLng(latitude=" + latitude + ", longitude=" + longitude + ')';
    }
}
