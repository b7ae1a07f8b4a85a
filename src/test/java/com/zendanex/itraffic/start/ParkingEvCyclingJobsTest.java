package com.zendanex.itraffic.start;

import static com.zendanex.itraffic.start.ServicesJobsTest.find;
import static com.zendanex.itraffic.start.ServicesJobsTest.openMicroApp;
import static com.zendanex.itraffic.start.ServicesJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;

import androidx.recyclerview.widget.RecyclerView;

import app.map.ui.BaseMapFragment;
import app.parking.save.SavedParkingDataSource;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.cycling.ui.CyclingActivity;
import com.zendanex.itraffic.ui.activities.NavigationPreviewActivity;
import com.zendanex.msgcommons.entity.Destination;

import cycling.RouteListAdapter;
import com.zendanex.itraffic.location.NormalLocationService;
import com.zendanex.itraffic.modules.home.fragments.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Jobs 23 (save where I parked), 24 (EV charging stations) and 25 (cycling), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ParkingEvCyclingJobsTest {

    private final ReturningUser user = new ReturningUser();

    @After
    public void stop() throws Exception {
        user.stop();
    }


    /** The GPS gives the app a fix at the point, as precise as accuracy (meters). */
    private static void fix(double lat, double lng, float accuracy) {
        Location here = new Location("fused");
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setAccuracy(accuracy);
        here.setTime(System.currentTimeMillis());
        Robolectric.buildService(NormalLocationService.class).create().get().onNewLocation(here);
    }

    /** Job 23: the home tab's parking button saves the fix, shows it, and asks before replacing it. */
    @Test
    public void savingWhereIParkedShowsTheParkingAndAsksBeforeReplacingIt() throws Exception {
        AppLauncher l = user.start();
        SavedParkingDataSource.getInstance().set(null);
        fix(25.2854, 51.5310, 5f);
        HomeFragment home = MapAndSyncJobsTest.home(l.current());
        home.getBinding().shortcutsCard.performClick();
        l.follow(1000);
        assertEquals(l.current().getString(R.string.parking_saved), ShadowToast.getTextOfLatestToast());
        l.until(() -> shown(l.root(), "SAVED_PARKING_LAYER_ID") == 1);
        assertEquals(1, shown(l.root(), "SAVED_PARKING_LAYER_ID"));

        fix(25.2900, 51.5400, 50f);
        home.getBinding().shortcutsCard.performClick();
        l.follow(500);
        assertTrue(l.texts().contains(l.current().getString(R.string.parking_replace_confirm)));
        l.step("click:Save");
        assertTrue(l.texts().contains(l.current().getString(R.string.parking_accuracy_warning)));
        l.step("click:Save");
        assertEquals(l.current().getString(R.string.parking_replaced), ShadowToast.getTextOfLatestToast());
        assertEquals(25.29, SavedParkingDataSource.getInstance().getSavedParking().getLocation().getLatitude(), 1e-6);
        // The map moves the parking's symbol to the new place.
        l.until(() -> parkingLatitude(l) == 25.29);
        assertEquals(25.29, parkingLatitude(l), 1e-6);
    }

    /** Where the map shows the saved parking (its symbol's latitude), or NaN. */
    private static double parkingLatitude(AppLauncher l) {
        com.mapbox.maps.Style style = find(l.root(), MapView.class, null).getMapboxMap().getStyle();
        com.mapbox.maps.extension.style.layers.Layer layer = style.findLayer("SAVED_PARKING_LAYER_ID");
        Object source = layer == null ? null : style.findSource(layer.getSourceId());
        if (source instanceof GeoJsonSource && ((GeoJsonSource) source).getData() != null
                && !((GeoJsonSource) source).getData().features().isEmpty()) {
            return ((Point) ((GeoJsonSource) source).getData().features().get(0).geometry()).latitude();
        }
        return Double.NaN;
    }

    /** Job 23's error path: a fix less precise than the server's threshold is refused, and nothing is saved. */
    @Test
    public void anImpreciseFixIsNotSavedAsTheParking() throws Exception {
        AppLauncher l = user.start();
        SavedParkingDataSource.getInstance().set(null);
        fix(25.2854, 51.5310, 500f);
        MapAndSyncJobsTest.home(l.current()).getBinding().shortcutsCard.performClick();
        l.follow(500);
        assertTrue(l.texts().toString(), l.texts().contains(l.current().getString(R.string.parking_accuracy_failed)));
        assertEquals(null, SavedParkingDataSource.getInstance().getSavedParking());
    }

    /** The user taps the map at the point, zoomed in on it. */
    private static void tapMap(AppLauncher l, double lat, double lng) {
        MapboxMap map = find(l.root(), MapView.class, null).getMapboxMap();
        Point at = Point.fromLngLat(lng, lat);
        map.setCamera(new CameraOptions.Builder().center(at).zoom(16.0).build());
        for (OnMapClickListener listener : map.mapClickListeners) listener.onMapClick(at);
        l.follow(1000);
    }

    /** From a map micro-app: its search box, a query, the first result picked; back on the map. */
    private static void search(AppLauncher l, String query, String expected) throws InterruptedException {
        ((BaseMapFragment<?>) l.current()).getToolbarConfig().searchBox.getRoot().performClick();
        l.until(() -> !(l.current() instanceof BaseMapFragment)); // the search screen has opened
        // Typed as a user does, a few letters first. The cycling search reads its points in the background
        // once its screen opens: while none shows (a slow device), the user types the query again.
        RecyclerView results = l.current().findViewById(R.id.results_list);
        for (int typed = 0; typed < 5 && !(l.texts().contains(expected) && results.findViewHolderForAdapterPosition(0) != null); typed++) {
            l.step("type:txtGlobalSearchQuery=" + query.substring(0, 3));
            l.step("type:txtGlobalSearchQuery=" + query);
            l.step("wait:3000");
        }
        l.until(() -> l.texts().contains(expected) && results.findViewHolderForAdapterPosition(0) != null);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        l.follow(1000);
    }

    /** Job 24: the Charging-stations micro-app maps the server's stations; tapped or searched, one shows its menu,
     *  whose buttons show whole on a phone's screen and work: Share, "Suggest a change", Directions (the route preview). */
    @Test
    public void chargingStationsMicroAppShowsTheStations() throws Exception {
        RuntimeEnvironment.setQualifiers("w411dp-h820dp");
        AppLauncher l = user.start();
        fix(25.2854, 51.5310, 5f);
        l.follow(2000);
        Activity ev = openMicroApp(l, "Charging stations");
        l.until(() -> shown(l.root(), "EV_CHARGING") >= 2);
        assertEquals(2, shown(l.root(), "EV_CHARGING"));
        // Each station's marker carries the server's image in the map's style.
        MapboxMap map = find(l.root(), MapView.class, null).getMapboxMap();
        l.until(() -> MapAndSyncJobsTest.withImages(map, "EV_CHARGING") == 2);
        assertEquals(2, MapAndSyncJobsTest.withImages(map, "EV_CHARGING"));
        tapMap(l, 25.3215, 51.5290);
        assertEquals("EV station West Bay", ((Destination) ((BaseMapFragment<?>) ev).getSelectedDestination()).getLocalizedName());
        PlacesJobsTest.tapMenuButton(l, "Share");
        String link = l.toOtherApps.get(l.toOtherApps.size() - 1).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.contains("name=EV%20station%20West%20Bay"));
        PlacesJobsTest.tapMenuButton(l, ev.getString(R.string.search_result_screen_result_suggest_place));
        assertTrue(l.texts().toString(), l.texts().contains(ev.getString(R.string.changeItemName)));
        ShadowDialog.getLatestDialog().onBackPressed();
        l.follow(500);
        PlacesJobsTest.tapMenuButton(l, "Directions");
        l.until(() -> l.current() instanceof NavigationPreviewActivity);
        assertTrue(String.valueOf(l.current()), l.current() instanceof NavigationPreviewActivity);
        assertEquals("EV station West Bay", l.current().getIntent().getStringExtra("destinationNameParam"));
        l.step("back");
        search(l, "Aspire", "EV station Aspire");
        assertEquals("EV station Aspire", ((Destination) ((BaseMapFragment<?>) ev).getSelectedDestination()).getLocalizedName());
    }

    /** Job 24: the Charging-stations screen is paused (another screen on top) before its map has loaded; back on it, it maps the stations. */
    @Test
    public void chargingStationsMapLoadedWhilePausedStillShowsTheStations() throws Exception {
        AppLauncher l = user.start();
        fix(25.2854, 51.5310, 5f);
        l.follow(2000);
        org.robolectric.android.controller.ActivityController<com.zendanex.itraffic.evcharging.ui.EvChargingStationActivity> ev =
                Robolectric.buildActivity(com.zendanex.itraffic.evcharging.ui.EvChargingStationActivity.class).create().start().resume().pause();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ev.resume().visible();
        l.until(() -> shown(ev.get().getWindow().getDecorView(), "EV_CHARGING") >= 2);
        assertEquals(2, shown(ev.get().getWindow().getDecorView(), "EV_CHARGING"));
        ev.pause().stop().destroy();
    }

    /** Job 25: the Cycling micro-app maps the tracks and lists their midpoints nearest first, with distance and length. */
    @Test
    public void cyclingMicroAppListsTheNearestTracks() throws Exception {
        AppLauncher l = user.start();
        fix(25.2854, 51.5310, 5f);
        l.follow(2000);
        CyclingActivity cycling = (CyclingActivity) openMicroApp(l, "Cycling");
        RecyclerView list = cycling.getBinding().recyclerView;
        l.until(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(l.texts().toString(), l.texts().indexOf("Corniche track") < l.texts().indexOf("Aspire Park loop"));
        assertTrue(l.texts().toString(), l.texts().toString().contains("9.4 km away, Length: 3.2 km"));
        GeoJsonSource tracks = (GeoJsonSource) find(l.root(), MapView.class, null).getMapboxMap().getStyle()
                .findSource("cycling_route_source_no_geom");
        assertEquals(3, tracks.getData().features().size());
        l.until(() -> list.findViewHolderForAdapterPosition(1) != null); // the list may be laid out again meanwhile
        ((RouteListAdapter.RouteViewHolder) list.findViewHolderForAdapterPosition(1)).getBinding().cardView.performClick();
        l.follow(1000);
        assertEquals("Aspire Park loop", ((Destination) cycling.getSelectedDestination()).getLocalizedName());
        l.step("back");
        search(l, "Corniche", "Corniche track");
        assertEquals("Corniche track", ((Destination) cycling.getSelectedDestination()).getLocalizedName());
    }
}
