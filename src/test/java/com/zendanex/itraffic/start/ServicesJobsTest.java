package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.parking.view.activities.ParkingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 22-28 and 33: the micro-apps of the Home tab's discover sheet, and the Personalization tab. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ServicesJobsTest {

    private final ReturningUser user = new ReturningUser();

    @After
    public void stop() throws Exception {
        user.stop();
    }

    /** Taps the discover sheet's micro-app named name, as the user does, and follows what it opens. */
    static Activity openMicroApp(AppLauncher launcher, String name) {
        RecyclerView grid = find(launcher.root(), RecyclerView.class, null);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = find(grid.findViewHolderForAdapterPosition(i).itemView, TextView.class, name);
            if (item != null) {
                while (!item.hasOnClickListeners()) item = (View) item.getParent();
                item.performClick();
                return launcher.follow(3000);
            }
        }
        throw new AssertionError("no micro-app " + name);
    }

    /** The first view of the type (a grid of micro-apps, a text when text is given) under view. */
    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(String.valueOf(((TextView) view).getText())))
                && (text != null || !(view instanceof RecyclerView)
                    || ((RecyclerView) view).getAdapter() instanceof app.ui.list.MainMapLowerSheetAdapter)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Features the map shows on its layers whose id starts with prefix. */
    static int shown(View root, String prefix) {
        com.mapbox.maps.Style style = find(root, com.mapbox.maps.MapView.class, null).getMapboxMap().getStyle();
        int n = 0;
        for (com.mapbox.maps.StyleObjectInfo info : style.getStyleLayers()) {
            Object source = style.findSource(style.findLayer(info.getId()).getSourceId());
            if (info.getId().startsWith(prefix) && source instanceof GeoJsonSource && ((GeoJsonSource) source).getData() != null) {
                n += ((GeoJsonSource) source).getData().features().size();
            }
        }
        return n;
    }

    /** Job 22: the Parking micro-app shows the server's parkings on its map by occupancy; a tapped or searched parking's menu navigates there. */
    @Test
    public void parkingMicroAppShowsTheParkingsOnItsMap() throws Exception {
        AppLauncher launcher = user.start();
        launcher.follow(2000);
        Activity parking = openMicroApp(launcher, "Parking");
        // The parkings come from the server's sync on its own threads: wait for them, as the user would.
        for (int i = 0; i < 300 && shown(launcher.root(), "PARKING_LAYER_") < 5; i++) {
            Thread.sleep(100);
            launcher.follow(100);
        }
        assertTrue(String.valueOf(parking), parking instanceof ParkingActivity);
        assertTrue(launcher.texts().toString(), launcher.texts().contains(parking.getString(R.string.go_to_parking)));
        assertEquals(5, shown(launcher.root(), "PARKING_LAYER_"));
        // By availability: the three mostly free ones high, Aspire P1 (38 % free) medium, the full Aspire VIP low.
        assertEquals(3, shown(launcher.root(), "PARKING_LAYER_HIGH_ID"));
        assertEquals(1, shown(launcher.root(), "PARKING_LAYER_LOW_ID"));
        // A parking tapped on the map (Aspire P1) shows its menu; back closes it.
        com.mapbox.maps.MapboxMap map = ((ParkingActivity) parking).getMapFragment().getMapboxMap();
        com.mapbox.geojson.Point at = com.mapbox.geojson.Point.fromLngLat(51.445, 25.265);
        map.setCamera(new com.mapbox.maps.CameraOptions.Builder().center(at).zoom(16.0).build());
        for (com.mapbox.maps.plugin.gestures.OnMapClickListener listener : map.mapClickListeners) listener.onMapClick(at);
        launcher.follow(1000);
        assertTrue(launcher.texts().toString(), launcher.texts().containsAll(java.util.Arrays.asList("Aspire P1", "Go")));
        // Its Share, cut off by the narrow screen's edge until the row is swiped, sends the parking's link.
        PlacesJobsTest.tapMenuButton(launcher, "Share");
        String link = launcher.toOtherApps.get(launcher.toOtherApps.size() - 1).getStringExtra(android.content.Intent.EXTRA_TEXT);
        assertTrue(link, link.contains("name=Aspire%20P1"));
        launcher.step("back");
        // The search finds parkings only; the one picked gets the menu, and Go navigates there.
        ((ParkingActivity) parking).getToolbarConfig().searchBox.getRoot().performClick();
        launcher.follow(1000);
        launcher.step("type:txtGlobalSearchQuery=Aspire");
        RecyclerView results = launcher.current().findViewById(R.id.results_list);
        launcher.until(() -> results.findViewHolderForAdapterPosition(0) != null);
        assertEquals(4, results.getAdapter().getItemCount());
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        launcher.follow(1000);
        launcher.step("click:Go");
        assertTrue(String.valueOf(launcher.current()), launcher.current() instanceof com.zendanex.itraffic.ui.activities.ConsumerNavigationActivity);
    }
}
