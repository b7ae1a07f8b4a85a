/*
 * Serializable geometry half of a route element: heading angle, error angle, arrow, speed limit,
 * travel time, length, a roundabout flag, and the step's points. Two point lists are kept. geom
 * holds GeoPoints. A separate LatLng list for Google Maps is rebuilt only when setGeomPath is
 * called.
 */
package com.zendanex.msgnavigationservices.entity;

import com.google.android.gms.maps.model.LatLng;
import com.zendanex.msgcommons.entity.GeoPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteElementGeoPart implements Serializable {
    private double angle;

    public void setArrow(OnRouteArrow arrow) {
        this.arrow = arrow;
    }

    private OnRouteArrow arrow;
    private double errorAngle;
    private List<GeoPoint> geom;

    public int getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(int speedLimit) {
        this.speedLimit = speedLimit;
    }

    private int speedLimit;

    /**
     * Transient, so it is not serialized. After deserialization it is null until setGeomPath runs
     * again.
     */
    private transient List<LatLng> cachedAndroidGeom;

    private int mlsid;
    private int travelTimeInSeconds;
    private int totalLengthInMeters;
    private boolean roundaboutPoint;

    public OnRouteArrow getArrow() {
        return arrow;
    }

    public int getMlsid() {
        return mlsid;
    }

    public int getTravelTimeInSeconds() {
        return travelTimeInSeconds;
    }

    public int getTotalLengthInMeters() {
        return totalLengthInMeters;
    }

    public boolean isRoundaboutPoint() {
        return roundaboutPoint;
    }

    public RouteElementGeoPart() {

    }

    public double getAngle() {
        return angle;
    }

    public double getErrorAngle() {
        return errorAngle;
    }

    public List<GeoPoint> getGeom() {
        return geom;
    }

    /**
     * Returns the LatLng cache, not geom. It is null until setGeomPath has been called.
     */
    public List<LatLng> getGeomPath() {
        return cachedAndroidGeom;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public void setErrorAngle(double errorAngle) {
        this.errorAngle = errorAngle;
    }

    /**
     * Replaces only the GeoPoint list. The LatLng cache read by getGeomPath is not rebuilt here.
     */
    public void setGeom(List<GeoPoint> geom) {
        this.geom = geom;
    }

    /**
     * Builds a fresh list on each call, converting each GeoPoint to a LatLng in the same order.
     * For example, two input points give a two-entry list. A null argument throws at the loop.
     */
    public void setGeomPath(List<GeoPoint> geomPath) {
        cachedAndroidGeom = new ArrayList<LatLng>();

        for (GeoPoint geoPoint : geomPath) {
            LatLng latLngPoint = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
            cachedAndroidGeom.add(latLngPoint);
        }

    }

    public void setMlsid(int mlsid) {
        this.mlsid = mlsid;
    }

    public void setRoundaboutPoint(boolean roundaboutPoint) {
        this.roundaboutPoint = roundaboutPoint;
    }

    public void setTotalLengthInMeters(int totalLengthInMeters) {
        this.totalLengthInMeters = totalLengthInMeters;
    }

    public void setTravelTimeInSeconds(int travelTimeInSeconds) {

        this.travelTimeInSeconds = travelTimeInSeconds;
    }
}
