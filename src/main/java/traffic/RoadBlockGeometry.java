/*
 * Segment id with its list of GeoPoints, compared by value.
 */
package traffic;

import com.zendanex.msgcommons.entity.GeoPoint;

import java.util.List;

public final class RoadBlockGeometry {

    public int segmentId;

    public List<GeoPoint> points;

    public RoadBlockGeometry() {
        throw null;
    }

    public RoadBlockGeometry(int unused) {
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoadBlockGeometry that = (RoadBlockGeometry) o;
        // Points compare as lists, so the same points in a different order make two geometries
        // unequal.
        return segmentId == that.segmentId && points.equals(that.points);
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields as equals with the 31 multiplier, so equal geometries hash
        // alike.
        int result = segmentId;
        result = 31 * result + points.hashCode();
        return result;
    }
}
