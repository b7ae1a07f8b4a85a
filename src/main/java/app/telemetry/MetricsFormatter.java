package app.telemetry;

import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer;

public final class MetricsFormatter {
    public static String describeLayerError(FillExtrusionLayer fillExtrusionLayer, StringBuilder sb, String str, RuntimeException runtimeException, String str2) {
        sb.append(fillExtrusionLayer.getLayerId());
        sb.append(str);
        // A null message is appended as the text "null".
        sb.append((Object) runtimeException.getMessage());
        sb.append(str2);
        return fillExtrusionLayer.getLayerId();
    }

    public static String joinWithInts(String str, int i, int i2, String str2) {
        // For example, ("w=", 3, ",h=", 4) gives "w=3,h=4".
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    /**
     * Mutates sb, then returns its whole content, not just the appended part.
     */
    public static String appendChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }
}
