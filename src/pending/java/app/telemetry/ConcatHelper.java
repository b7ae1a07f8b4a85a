/*
 * Joins three strings, tests bounds, and casts event arguments.
 */
package app.telemetry;

public final class ConcatHelper implements util.ListenerSet.Event, androidx.compose.ui.text.z_2 {
    public static String concat3(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    @Override
    public boolean a(geometry.Bounds first, geometry.Bounds second) {
        // Argument order matters: the centre of the first bounds is tested against the second
        // bounds.
        return second.contains(first.center());
    }

    @Override
    public void invoke(Object obj) {
        ((ContributeDescriptorSource) obj).getClass();
    }
}
