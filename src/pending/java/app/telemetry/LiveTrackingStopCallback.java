/*
 * Combines a bounds-overlap test, an event that only casts its argument, and a start/stop callback
 * that passes any location error to the base live-tracking client.
 */
package app.telemetry;

import com.mapbox.common.location.BaseLiveTrackingClient;
import com.mapbox.common.location.LocationClientStartStopCallback;
import com.mapbox.common.location.LocationError;

public final class LiveTrackingStopCallback implements util.ListenerSet.Event, androidx.compose.ui.text.z_2, LocationClientStartStopCallback {
    @Override
    public boolean a(geometry.Bounds first, geometry.Bounds second) {
        return first.overlaps(second);
    }

    @Override
    public void invoke(Object obj) {
        ((ContributeDescriptorSource) obj).getClass();
    }

    @Override
    public void run(LocationError locationError) {
        BaseLiveTrackingClient.a(locationError);
    }
}
