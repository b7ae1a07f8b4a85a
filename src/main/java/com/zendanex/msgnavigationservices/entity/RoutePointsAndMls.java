/*
 * Immutable pair of a list of GeoPoints and the list of RouteSegments that go with them. Both are
 * set once in the constructor.
 */
package com.zendanex.msgnavigationservices.entity;

import route.model.RouteSegment;

import com.zendanex.msgcommons.entity.GeoPoint;

import java.util.List;

public class RoutePointsAndMls {
    private final List<RouteSegment> microLevelSegments;
    /**
     * Keeps both list references as given; null arguments are stored as null.
     */
    public RoutePointsAndMls(List<GeoPoint> pointsInsideRoad, List<RouteSegment> microLevelSegments) {
        this.microLevelSegments = microLevelSegments;
        this.points= pointsInsideRoad;
    }

    public List<RouteSegment> getMicroLevelSegments() {
        return microLevelSegments;
    }

    public List<GeoPoint> getPoints() {
        return points;
    }

    private final  List<GeoPoint> points;

}
