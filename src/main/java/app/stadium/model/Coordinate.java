/*
 * Immutable, serializable latitude and longitude pair that converts to a LatLng entity and
 * compares by value.
 */
package app.stadium.model;

import com.zendanex.msgcommons.entity.LatLng;

import java.io.Serializable;

public final class Coordinate implements Serializable {

    public final double latitude;
    public final double longitude;

    public Coordinate(final double latitude, final double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final LatLng toEntity() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Coordinate)) return false;

        Coordinate point = (Coordinate) o;
        // Double.compare counts NaN as equal to NaN but 0.0 and -0.0 as different, so
        // Coordinate(0.0, 1.0) does not equal Coordinate(-0.0, 1.0).
        return Double.compare(latitude, point.latitude) == 0 &&
                Double.compare(longitude, point.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two values with the 31 multiplier, so coordinates equal under equals get
        // the same hash.
        int result = Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        return result;
    }

    @Override
    public final String toString() {
        return "Point(latitude=" + latitude + ", longitude=" + longitude + ")";
    }

}
