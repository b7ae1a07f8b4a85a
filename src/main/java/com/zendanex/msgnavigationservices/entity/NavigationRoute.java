/*
 * Serializable holder for one computed route: an identifier, the algorithm code, the ordered
 * RouteElement list, and the route's total distance in meters and total travel time in seconds.
 * Values are set through setters and read back unchanged.
 */
package com.zendanex.msgnavigationservices.entity;

import com.zendanex.msgcommons.entity.GeoPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavigationRoute implements Serializable {
    private String uuid;
    private String algo;
    /**
     * Starts as an empty list rather than null, so callers can iterate a route whose elements were
     * never set. It is package-private, so classes in this package can reach it directly.
     */
    List<RouteElement> routeElements = new ArrayList<>();
    private int totalDistanceMeters;
    private int totalTravelTimeSeconds;

    public String getAlgo() {
        return algo;
    }

    public List<RouteElement> getRouteElements() {
        return routeElements;
    }

    public int getTotalDistanceMeters() {
        return totalDistanceMeters;
    }

    public int getTotalTravelTimeSeconds() {
        return totalTravelTimeSeconds;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAlgo(String algo) {
        this.algo = algo;
    }

    /**
     * Stores the given list reference as it is, replacing the previous list entirely. A null
     * argument leaves the field null.
     */
    public void setRouteElements(GeoPoint startPoint, GeoPoint endPoint, List<RouteElement> routeElements) {
        this.routeElements = routeElements;
    }

    public void setTotalDistanceMeters(int totalDistanceMeters) {
        this.totalDistanceMeters = totalDistanceMeters;
    }

    public void setTotalTravelTimeSeconds(int totalTravelTimeSeconds) {
        this.totalTravelTimeSeconds = totalTravelTimeSeconds;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
