package app.telemetry;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.location.AndroidLiveTrackingClient;
import com.mapbox.common.location.LocationError;

public final class LocationErrorTransformer implements com.google.android.exoplayer2.util.ListenerSet.Event, Expected.Transformer {
    public static String formatPair(String str, androidx.room.util.TableInfo tableInfo, String str2, androidx.room.util.TableInfo tableInfo2) {
        // Both TableInfo values are appended through toString, and null becomes "null".
        return new StringBuilder(str).append(tableInfo).append(str2).append(tableInfo2).toString();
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
