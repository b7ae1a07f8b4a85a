/*
 * Static helpers for turn-by-turn display. They flatten route elements into points and segments,
 * format numbers, distances and arrival text, map instructions to integer keys, round distances,
 * and test whether a device position lies near a polyline. No method keeps shared state. isOnRoute
 * delegates to onRouteToDestination, which projects coordinates with Mercator and measures
 * separation with haversine. formatList and formatEta rely on InstructionText and AppUtils for
 * locale-specific wording.
 */
package app.navigation.utils;

import app.util.AppUtils;

import localization.InstructionText;

import geo.GeoMath;

import route.model.RouteSegment;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.zendanex.msgcommons.entity.GeoPoint;
import com.zendanex.msgnavigationservices.entity.RouteElement;
import com.zendanex.msgnavigationservices.entity.RoutePointsAndMls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class NavigationUtils {
    public static final NavigationUtils INSTANCE = new NavigationUtils();

    public static void checkNotNull(Object object, String nullMessage) {
        if (object == null) {
            RuntimeException exception = new NullPointerException(nullMessage);
            throw exception;
        }
    }

    /**
     * Elements without a geo part or with a null or empty geometry are skipped. Null comes back
     * when none qualifies, including for an empty list.
     */
    public static GeoPoint getFirstPointFromElements(List<RouteElement> routeElements) {
        for (RouteElement element : routeElements) {
            if (element.getRouteElementGeoPart() != null) {
                List<GeoPoint> geom = element.getRouteElementGeoPart().getGeom();
                if (geom != null && !geom.isEmpty()) {
                    return geom.get(0);
                }
            }
        }
        return null;
    }

    public static RoutePointsAndMls toRoutePoints(List<RouteElement> routeElements) {
        ArrayList<GeoPoint> points = new ArrayList<>();
        ArrayList<RouteSegment> mlSegments = new ArrayList<>();
        // Each element with a geo part adds one RouteSegment even when its geometry is null or
        // empty. Only non-empty geometries append their points, in order, to the single flat list.
        for (RouteElement element : routeElements) {
            if (element.getRouteElementGeoPart() != null) {
                RouteSegment segment = new RouteSegment(element.getRouteElementGeoPart().getMlsid(), element.getRouteElementGeoPart().getTotalLengthInMeters(), element.getRouteElementGeoPart().getTravelTimeInSeconds(), element.getRouteElementGeoPart().getGeom());
                mlSegments.add(segment);
                List<GeoPoint> geom = element.getRouteElementGeoPart().getGeom();
                if (geom != null && geom.size() > 0) {
                    GeoPoint firstPoint = geom.get(0);
                    new GeoPoint(0.0, 0.0);
                    for (GeoPoint geid : geom) {
                        points.add(geid);
                    }
                }
            }
        }

        return new RoutePointsAndMls(points, mlSegments);
    }

    /**
     * Rounds to one fractional digit, half up on the absolute scaled value.
     */
    public static final String formatFloat(float value) {
        String result;
        // Special values are returned as text before the int cast, which would turn NaN into 0 and
        // infinities into int limits.
        if (Float.isNaN(value)) {
            result = "NaN";
        } else if (Float.isInfinite(value)) {
            result = value < 0.0F ? "-Infinity" : "Infinity";
        } else {
            // fractionalDigits is fixed at 1, so factor is 10 and rounding happens at the first
            // decimal.
            int fractionalDigits = Math.max(1, 0);
            float factor = (float) Math.pow(10.0F, fractionalDigits);
            float scaled = value * factor;
            int truncated = (int) scaled;
            // Example: 2.46 scales to 24.6 and truncates to 24; the remainder of about 0.6 is at
            // least 0.5, so 25 / 10 gives "2.5". 2.44 gives 24 / 10, so "2.4".
            float rounded = (scaled - truncated >= 0.5F ? truncated + 1 : truncated) / factor;
            result = fractionalDigits > 0 ? String.valueOf(rounded) : String.valueOf((int) rounded);
        }

        return result;
    }

    public static String formatDistance(double meters, boolean roundKmToInt) {
        Locale locale = Locale.ENGLISH;
        String distance = new String();
        double kilometer = (double) 1000;
        // The threshold is inclusive, so exactly 1000 m is shown in kilometers.
        if (kilometer <= meters) {
            double kmValue = meters / kilometer;
            if (roundKmToInt) {
                // Math.round rounds half up, so 2500 m gives 3. The other branch formats 2.5 with
                // Locale.ENGLISH, so the decimal separator is always a dot.
                distance = Math.round(kmValue) + " ";
            } else {
                StringBuilder format = new StringBuilder();
                format.append("%.1f");
                format.append(" ");
                distance = String.format(locale, format.toString(), new Object[]{kmValue});
            }
            distance = distance + " KiloMeter";
        } else {
            // The long cast truncates, so 999.9 m shows as 999 Meters.
            distance = (new Long((long) meters)).toString() + " Meters";
        }

        return distance;
    }

    public static int getTbtIconRes(String currentInstruction) {
        // Only the text before the first comma or semicolon names the maneuver. Example: "Turn
        // left, then merge" becomes tbt_icon_turn_left.png. A null instruction throws from split.
        String instruction = currentInstruction.split(",|;")[0];
        String str = "tbt_icon_" + instruction.replace(" ", "_").toLowerCase() + ".png";
        // equalsIgnoreCase lets the mixed-case literals below match the lowercased key.
        if (str.equalsIgnoreCase("tbt_icon_continue_straight.png")) {
            return 2131231836;
        } else if (str.equalsIgnoreCase("tbt_icon_head.png")) {
            return 2131231839;
        } else if (str.equalsIgnoreCase("TBT_icon_Exit_overpass.png")) {
            return 2131231837;
        } else if (str.equalsIgnoreCase("TBT_icon_Exit_right.png")) {
            return 2131231838;
        } else if (str.equalsIgnoreCase("TBT_icon_Keep_left_&_enter.png")) {
            return 2131231841;
        } else {
            // Keys that match nothing, including an empty instruction (tbt_icon_.png), get the
            // same value as continue straight.
            return str.equalsIgnoreCase("TBT_icon_Keep_left.png") ? 2131231840 :
                    str.equalsIgnoreCase("TBT_icon_Keep_right.png") ? 2131231838 :
                            str.equalsIgnoreCase("TBT_icon_continue.png") ? 2131231836 :
                                    str.equalsIgnoreCase("TBT_icon_RoundAbout.png") ? 2131231842 :
                                            str.equalsIgnoreCase("TBT_icon_Slight_left.png") ? 2131231843 :
                                                    str.equalsIgnoreCase("TBT_icon_Slight_right.png") ? 2131231844 :
                                                            str.equalsIgnoreCase("TBT_icon_Take_the_ramp.png") ? 2131231845 :
                                                                    str.equalsIgnoreCase("TBT_icon_Turn_left.png") ? 2131231846 :
                                                                            str.equalsIgnoreCase("TBT_icon_Turn_right.png") ? 2131231847 :
                                                                                    str.equalsIgnoreCase("TBT_icon_U-Turn.png") ? 2131231848 : 2131231836;
        }
    }

    public static String formatList(Set items, Locale locale) {
        String res;
        if (items == null) {
            res = "";
        } else if (locale.equals(new Locale("ar"))) {
            res = InstructionText.arabicText(items);
        } else {
            res = InstructionText.englishText(items);
        }

        return res;
    }

    public static String formatEta(Context context, Calendar cal, long timeInSec) {
        String hourText = context.getString(2131952411);
        String hoursText = context.getString(2131952412);
        // Only the part of the duration below a full hour is examined. Example: 3700 s leaves 100
        // s.
        long remainder = timeInSec % (long) 3600;
        String res;
        // A remainder under a minute yields empty text, e.g. 3630 s leaves 30 s.
        if (remainder < 60L) {
            res = "";
        } else {
            // The first string is used when the remainder is under 120 s or the app locale is
            // Arabic, e.g. 100 s. Otherwise the second is used, e.g. 7320 s leaves 120 s. The
            // printed minutes come from cal, not from timeInSec.
            if (remainder < 120L || AppUtils.isArabicLocale()) {
                // Pattern "m" prints minutes without zero padding, in the device default locale.
                SimpleDateFormat minuteFormat = new SimpleDateFormat("m", Locale.getDefault());
                res = minuteFormat.format(cal.getTime()) + " " + hourText;
            } else {
                SimpleDateFormat minuteFormat = new SimpleDateFormat("m", Locale.getDefault());
                res = minuteFormat.format(cal.getTime()) + " " + hoursText;
            }
        }

        return res;
    }

    /**
     * Rounds distances of at most 1 km to whole hundreds (above 100 m) or tens of meters;
     * longer distances are only truncated.
     */
    public static long roundDistance(double distance) {
        // Values up to and including 1000 are rounded. The else branch also takes exactly 1000 and
        // anything up to 100.
        if (!(1000.0 < distance)) {
            int rounded;
            if (100.0 < distance && 1000.0 > distance) {
                double ceil = Math.ceil(distance);
                int steps = (int) ceil / 100;
                // Exactly half rounds down. Example: 351.2 ceils to 352 with 3 steps, and
                // remainder 52 > 50 gives 400, while 350 gives 300.
                rounded = (ceil % 100.0 > 50.0 ? steps + 1 : steps) * 100;
            } else {
                double ceil = Math.ceil(distance);
                int steps = (int) ceil / 10;
                // Example: 47.3 ceils to 48 with 4 steps, and remainder 8 > 5 gives 50. 45 gives
                // 40, and 1000 stays 1000.
                rounded = (ceil % 10.0 > 5.0 ? steps + 1 : steps) * 10;
            }
            distance = rounded;
        }
        // Above 1000 the cast only truncates, so 1234.9 returns 1234.
        return (long) distance;
    }

    public static boolean isOnRoute(Location deviceLocation, ArrayList<LatLng> pointsList) {
        double deviceLat = deviceLocation.getLatitude();
        double deviceLng = deviceLocation.getLongitude();

        int segmentIndex = onRouteToDestination(new LatLng(deviceLat, deviceLng), pointsList);

        boolean onRoute;
        // onRouteToDestination returns -1 only when nothing matches, so any non-negative index
        // means on route.
        if (segmentIndex >= 0) {
            onRoute = true;
        } else {
            onRoute = false;
        }
        return onRoute;
    }

    // Returns the index of the first path segment that passes within about 15 m of the point,
    // or -1 when no segment does. Distances are compared on a Mercator projection with a
    // haversine tolerance.
    private static int onRouteToDestination(LatLng PointRelation, List<LatLng> variable) {
        // An empty path is never on route.
        if (variable.size() == 0) {
            return -1;
        }
        // The haversine tolerance is the square of this sine. The latitude band below spans twice
        // this angle each side of the point and cheaply skips distant segments.
        double sinTolerance = Math.sin(2.354415132673647e-06);
        double havTolerance = sinTolerance * sinTolerance;
        double lat3 = Math.toRadians(PointRelation.latitude);
        double lng3 = Math.toRadians(PointRelation.longitude);
        LatLng first = variable.get(0);
        double lat1 = Math.toRadians(first.latitude);
        double lng1 = Math.toRadians(first.longitude);
        double minAcceptable = lat3 - 4.708830265347294e-06;
        double maxAcceptable = lat3 + 4.708830265347294e-06;
        // Mercator y is ln(tan(lat/2 + π/4)), which makes each segment a straight line for the
        // projection step.
        double y1 = Math.log(Math.tan(lat1 * 0.5 + 0.7853981633974483));
        double y3 = Math.log(Math.tan(lat3 * 0.5 + 0.7853981633974483));
        // The first pass pairs the first point with itself as a zero-length segment. Each later
        // pass tests the segment from the previous point to point2.
        int index = 0;
        for (LatLng point2 : variable) {
            double lat2 = Math.toRadians(point2.latitude);
            double y2 = Math.log(Math.tan(lat2 * 0.5 + 0.7853981633974483));
            double lng2 = Math.toRadians(point2.longitude);
            if (Math.max(lat1, lat2) >= minAcceptable && Math.min(lat1, lat2) <= maxAcceptable) {
                // Longitudes are measured relative to the segment start. The point is also tried
                // shifted by ±2π, so segments near the antimeridian can still match.
                double x2 = GeoMath.wrapAngle(lng2 - lng1);
                double x3Base = GeoMath.wrapAngle(lng3 - lng1);
                double[] xCandidates = {x3Base, x3Base + 6.283185307179586, x3Base - 6.283185307179586};
                for (int i = 0; i < 3; i++) {
                    double x3 = xCandidates[i];
                    double dy = y2 - y1;
                    double lengthSquared = dy * dy + x2 * x2;
                    double t = 0.0;
                    // A zero-length segment keeps t at 0, so the closest point is its start.
                    // Otherwise the projection is clamped to [0, 1].
                    if (!(lengthSquared <= 0.0)) {
                        double projection = ((y3 - y1) * dy + x3 * x2) / lengthSquared;
                        if (!(projection < 0.0)) {
                            t = 1.0;
                            if (!(projection > 1.0)) {
                                t = projection;
                            }
                        }
                    }
                    double xClosest = t * x2;
                    // Inverse Mercator, 2·atan(e^y) − π/2, turns the closest projected y back into
                    // a latitude.
                    double latClosest = Math.atan(Math.exp(t * dy + y1)) * 2.0 - 1.5707963267948966;
                    double sinLat = Math.sin((lat3 - latClosest) * 0.5);
                    double sinLng = Math.sin((x3 - xClosest) * 0.5);
                    double lngTerm = Math.cos(lat3) * (sinLng * sinLng);
                    // This is the haversine of the separation, hav(Δlat) +
                    // cos(lat3)·cos(latClosest)·hav(Δlng), compared with the tolerance.
                    if (Math.cos(latClosest) * lngTerm + sinLat * sinLat < havTolerance) {
                        // index counts the segment's end point, so a hit on the segment ending at
                        // point k returns k − 1. A hit on the first point's zero-length pass
                        // returns 0.
                        return Math.max(0, index - 1);
                    }
                }
            }
            // The current end point becomes the next segment's start.
            lat1 = lat2;
            lng1 = lng2;
            y1 = y2;
            index++;
        }
        return -1;
    }
}
