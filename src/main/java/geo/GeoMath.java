package geo;

import java.util.HashMap;
import java.util.Map;

/** Angle helpers and the earth's radius per distance unit, for path geometry. */
public final class GeoMath {
    /** The earth's mean radius in each unit that distance helpers take by name. */
    public static final Map<String, Double> earthRadii = new HashMap<>();

    static {
        earthRadii.put("meters", 6371008.8);
        earthRadii.put("kilometers", 6371.0088);
    }

    private GeoMath() {
    }

    public static double toRadians(double degrees) {
        return degrees * Math.PI / 180.0;
    }

    /** Wraps an angle in radians into [-PI, PI). */
    public static double wrapAngle(double angle) {
        return angle >= -Math.PI && angle < Math.PI ? angle : ((angle + Math.PI) % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI) - Math.PI;
    }
}
