/*
 * Bundles a joiner for two table-info values, a transform that passes a location error to a
 * live-tracking client helper, and an event that only casts its argument.
 */
package app.telemetry;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.location.AndroidLiveTrackingClient;
import com.mapbox.common.location.LocationError;

public final class LocationErrorTransformer implements com.google.android.exoplayer2.util.ListenerSet.Event, Expected.Transformer {
    public static String formatPair(String str, androidx.room.util.TableInfo tableInfo, String foundLabel, androidx.room.util.TableInfo foundTableInfo) {
        // StringBuilder.append(Object) goes through String.valueOf, so a null table info is
        // written as "null" instead of failing.
        return new StringBuilder(str).append(tableInfo).append(foundLabel).append(foundTableInfo).toString();
    }

    @Override
    public Object invoke_2(Object obj) {
        return AndroidLiveTrackingClient.e((LocationError) obj);
    }

    @Override
    public void invoke(Object obj) {
        ((com.google.android.exoplayer2.analytics.AnalyticsListener) obj).getClass();
    }
}
