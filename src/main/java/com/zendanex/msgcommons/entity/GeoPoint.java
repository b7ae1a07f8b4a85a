/*
 * Stores a latitude/longitude pair that Gson reads and writes under "lat" and "lng", with
 * conversions to LatLng and android Location. parse reads "lat,lng" with optional spaces around
 * each part. formate writes "lat , lng" rounded to five decimals, which parse also accepts because
 * it trims both parts.
 */
package com.zendanex.msgcommons.entity;

import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class GeoPoint implements Serializable {

    public static final String LAT_LNG_SEPARATOR=",";
    /**
     * Multiplying by 100000, rounding and dividing again keeps five decimal places.
     */
    public static final double NEEDED_GPS_PRECISION_FOR_FORMATTING = 100000.;
    @SerializedName("lat")
    double latitude;
    @SerializedName("lng")
    double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    static public GeoPoint parse(String geopoint) {
        // Without a comma indexOf returns -1 and substring throws StringIndexOutOfBoundsException;
        // a part that is not a number throws NumberFormatException.
        String latStr=geopoint.substring(0,geopoint.indexOf(LAT_LNG_SEPARATOR)).trim();
        // Only the first comma splits, so "1,2,3" leaves "2,3" as the longitude text, which then
        // fails to parse.
        String lngStr=geopoint.substring(geopoint.indexOf(LAT_LNG_SEPARATOR)+1,geopoint.length()).trim();
        return new GeoPoint(
                Double.parseDouble(latStr),Double.parseDouble(lngStr)
        );
    }

    public static String formate(GeoPoint g){
        // Example: a latitude of 1.234567 becomes 123456.7, rounds to 123457 and divides back to
        // 1.23457.
        return Math.round(g.getLatitude()*NEEDED_GPS_PRECISION_FOR_FORMATTING)/NEEDED_GPS_PRECISION_FOR_FORMATTING +" "+LAT_LNG_SEPARATOR+" "
                +Math.round(g.getLongitude()*NEEDED_GPS_PRECISION_FOR_FORMATTING)/NEEDED_GPS_PRECISION_FOR_FORMATTING;
    }

    public LatLng asLatLng() {
        return new LatLng(latitude,longitude);
    }

    public Location asLocation() {
        // A new Location is built on each call; apart from latitude and longitude, its fields stay
        // at their defaults.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GeoPoint geoPoint = (GeoPoint) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with the doubleToLongBits values used in hashCode.
        if (Double.compare(geoPoint.latitude, latitude) != 0) return false;
        return Double.compare(geoPoint.longitude, longitude) == 0;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(latitude);
        // Folds the 64-bit pattern into an int by XOR of its high and low halves.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "(" +
                latitude +
                "," + longitude +
                ')';
    }

}
