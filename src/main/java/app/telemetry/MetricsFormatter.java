/*
 * String helpers that join labels, values and messages in a fixed order.
 */
package app.telemetry;

import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer;

public final class MetricsFormatter {
    /**
     * Appends the layer id, text, exception message and suffix into the caller's builder, but
     * returns only the layer id, not the built message.
     */
    public static String describeLayerError(FillExtrusionLayer fillExtrusionLayer, StringBuilder sb, String str, RuntimeException runtimeException, String suffix) {
        sb.append(fillExtrusionLayer.getLayerId());
        sb.append(str);
        sb.append((Object) runtimeException.getMessage());
        sb.append(suffix);
        return fillExtrusionLayer.getLayerId();
    }

    public static String joinWithInts(String str, int i, int secondValue, String secondLabel) {
        // secondLabel is appended before secondValue, so ("w=", 3, 4, ", h=") gives "w=3, h=4".
        return new StringBuilder(str).append(i).append(secondLabel).append(secondValue).toString();
    }

    public static String concat(String str, String suffix) {
        return str + suffix;
    }

    public static String appendChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }
}
