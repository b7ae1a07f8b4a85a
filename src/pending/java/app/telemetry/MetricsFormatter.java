package app.telemetry;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer;

import java.util.ArrayList;

public final class MetricsFormatter implements util.ListenerSet.Event, Bundleable.Creator {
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

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(media.GroupedPlaybackState.KEY_GROUPS);
        media.GroupedPlaybackState.Group[] groups;
        // A missing key yields an empty group array rather than failing.
        if (parcelableArrayList == null) {
            groups = new media.GroupedPlaybackState.Group[0];
        } else {
            groups = new media.GroupedPlaybackState.Group[parcelableArrayList.size()];
            for (int i = 0; i < parcelableArrayList.size(); i++) {
                // Each list entry must be a Bundle, or a ClassCastException is thrown.
                groups[i] = (media.GroupedPlaybackState.Group) media.GroupedPlaybackState.Group.CREATOR.fromBundle((Bundle) parcelableArrayList.get(i));
            }
        }
        // Absent keys default to resume position 0, removed count 0, and duration
        // -9223372036854775807 (Long.MIN_VALUE + 1).
        return new media.GroupedPlaybackState(groups, bundle.getLong(media.GroupedPlaybackState.KEY_RESUME_POSITION_US, 0L), bundle.getLong(media.GroupedPlaybackState.KEY_CONTENT_DURATION_US, -9223372036854775807L), bundle.getInt(media.GroupedPlaybackState.KEY_REMOVED_GROUP_COUNT, 0));
    }

    /**
     * Only casts the argument; null or another type makes it throw.
     */
    @Override
    public void invoke(Object obj) {
        ((ContributeDescriptorSource) obj).getClass();
    }
}
