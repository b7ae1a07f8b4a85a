package geo;

/** Angle helpers for path geometry. */
public final class GeoMath {
    private GeoMath() {
    }

    /** Wraps an angle in radians into [-PI, PI). */
    public static double wrapAngle(double angle) {
        return angle >= -Math.PI && angle < Math.PI ? angle : ((angle + Math.PI) % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI) - Math.PI;
    }
}
