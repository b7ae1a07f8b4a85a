/*
 * Provides a helper that inserts into a map and then creates a set, plus an event that only casts
 * its argument.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.HashSet;

public final class SetMapHelper implements com.google.android.exoplayer2.util.ListenerSet.Event {
    public static HashSet putAndCreateSet(HashMap hashMap, String str, androidx.room.util.TableInfo.Column columnInfo, int i) {
        // An existing entry under the same name is replaced, and the returned set starts empty
        // with initial capacity i.
        hashMap.put(str, columnInfo);
        return new HashSet<>(i);
    }

    @Override
    public void invoke(Object obj) {
        ((com.google.android.exoplayer2.analytics.AnalyticsListener) obj).getClass();
    }
}
