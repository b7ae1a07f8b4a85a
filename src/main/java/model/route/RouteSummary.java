/*
 * Immutable route summary holding points, segments, length, duration and label, all set once in
 * the constructor. The lists are kept as the references passed in, so later changes to them show
 * through.
 */
package model.route;

import com.zendanex.msgcommons.entity.GeoPoint;

import route.model.RouteSegment;

import java.util.List;

public final class RouteSummary {
    public final List<GeoPoint> points;
    public final List<RouteSegment> segments;
    public final int length;
    public final int duration;
    public final String label;

    public RouteSummary(List<GeoPoint> points, List<RouteSegment> segments, int length, int duration, String label) {
        this.points = points;
        this.segments = segments;
        this.length = length;
        this.duration = duration;
        this.label = label;
    }
}
