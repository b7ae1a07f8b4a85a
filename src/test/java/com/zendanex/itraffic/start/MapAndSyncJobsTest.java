package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.map.MapFragment;
import app.map.model.MapSymbol;
import app.ui.list.MainMapLowerSheetAdapter;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.StyleObjectInfo;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.data.DataManager;
import com.zendanex.itraffic.modules.home.fragments.HomeFragment;
import com.zendanex.itraffic.msgmaps.map.Security.PrecautionResult;
import com.zendanex.msgcommons.entity.Destination;
import com.zendanex.msgcommons.entity.DestinationType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import precaution.PrecautionPrefs;
import scheduler.PeriodicWorker;

/** Jobs 5 (home map and discover sheet), 43 (background data sync) and 45 (map key and precautions). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MapAndSyncJobsTest {

    private final ReturningUser user = new ReturningUser();

    @After
    public void stop() throws Exception {
        user.stop();
    }

    @Test
    public void theHomeMapShowsLayersMenusPinRecentreAndMicroApps() throws Exception {
        AppLauncher l = user.start();
        // The search card reads "Search".
        assertEquals("Search", String.valueOf(((android.widget.TextView) l.root().findViewById(com.zendanex.itraffic.R.id.view_0530)).getHint()));
        HomeFragment home = home(l.current());
        MapFragment map = home.getMapFragment();
        MapboxMap mapboxMap = map.getMapboxMap();
        l.until(() -> layers(mapboxMap).contains("PROMOTIONS_LAYER_ID"));
        assertTrue(layers(mapboxMap).toString(), layers(mapboxMap).contains("PROMOTIONS_LAYER_ID"));
        // The promotion, stadium and special-POI markers carry the server's images in the map's style.
        for (String layer : new String[] {"PROMOTIONS_LAYER_ID", "STADIUMS_LAYER_ID", "SPECIAL_POI_LAYER_ID"}) {
            l.until(() -> withImages(mapboxMap, layer) > 0);
            assertTrue(layer + " " + layers(mapboxMap), withImages(mapboxMap, layer) > 0);
        }

        // Tapping a promotion's symbol (zoomed in on it) opens its bottom menu.
        MapSymbol promotion = map.getLayerRegistry().findSymbolLayer("PROMOTIONS_LAYER_ID")
                .getMapSymbolLayer().getMapSymbols().iterator().next();
        Point at = Point.fromLngLat(promotion.getLongitude(), promotion.getLatitude());
        mapboxMap.setCamera(new CameraOptions.Builder().center(at).zoom(16.0).build());
        for (OnMapClickListener listener : mapboxMap.mapClickListeners) listener.onMapClick(at);
        l.follow(1000);
        assertEquals(DestinationType.PROMOTION, ((Destination) home.getLocatable()).destinationType);
        assertTrue(home.bottomMenuAdapter.getMenuHolder().getCurrentMenu().isAttachedToWindow());
        l.step("back");

        // A long press drops a pin there, with its menu (a moment later: pins follow each other no faster).
        Thread.sleep(600);
        Point pressed = Point.fromLngLat(51.53, 25.29);
        for (OnMapLongClickListener listener : mapboxMap.mapLongClickListeners) listener.onMapLongClick(pressed);
        l.follow(1000);
        assertTrue(layers(mapboxMap).contains("built_in_selected_marker_layer_id"));
        assertEquals(DestinationType.DROPPED, ((Destination) home.getLocatable()).destinationType);
        assertTrue(home.bottomMenuAdapter.getMenuHolder().getCurrentMenu().isAttachedToWindow());
        l.step("back");

        // Without location access, the my-location button's bar asks for it: its action word opens the app's settings.
        org.robolectric.Shadows.shadowOf(l.current().getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        l.fingerTap(home.getBinding().myLocationButton);
        assertTrue(l.texts().toString(), l.texts().contains("Location needed"));
        l.fingerTap(EventsAndReportsJobsTest.shownView(l.root(), "Allow"));
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, l.toOtherApps.get(l.toOtherApps.size() - 1).getAction());
        org.robolectric.Shadows.shadowOf(l.current().getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The my-location button recentres: the camera follows the user and the button hides.
        home.getBinding().myLocationButton.performClick();
        l.follow(500);
        assertTrue(map.locationController.getFollowing());
        assertEquals(View.INVISIBLE, home.getBinding().myLocationButton.getVisibility());

        // The map's settings button opens the layers sheet: the map type cards and the layers that
        // the descriptor lists. The satellite card reloads the map's style; a layer switched off
        // hides on the map, and stays off when the user leaves the app and starts it again.
        l.fingerTap(map.getBinding().closeButton);
        assertTrue(l.texts().toString(), l.texts().containsAll(java.util.Arrays.asList(
                "Default", "Satellite", "Traffic", "Speed cameras", "Crowd reports", "Promotions")));
        com.mapbox.maps.Style shownStyle = mapboxMap.getStyle();
        l.fingerTap(ServicesJobsTest.find(l.root(), TextView.class, "Satellite"));
        assertEquals(1, map.getMapType());
        assertTrue(shownStyle != mapboxMap.getStyle());
        l.fingerTap(((View) ServicesJobsTest.find(l.root(), TextView.class, "Promotions").getParent()).findViewById(R.id.layer_switch));
        // The new style gets the layer again once its images have loaded.
        l.until(() -> mapboxMap.getStyle().findLayer("PROMOTIONS_LAYER_ID") != null);
        assertEquals(Visibility.NONE, mapboxMap.getStyle().findLayer("PROMOTIONS_LAYER_ID").getVisibility());
        ShadowDialog.getLatestDialog().onBackPressed();
        Activity main = l.current();
        for (int i = 0; i < 3 && !main.isFinishing(); i++) l.step("back");
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        user.stop();
        l = user.start();
        home = home(l.current());
        MapboxMap again = home.getMapFragment().getMapboxMap();
        l.until(() -> again.getStyle() != null && again.getStyle().findLayer("PROMOTIONS_LAYER_ID") != null);
        assertEquals(Visibility.NONE, again.getStyle().findLayer("PROMOTIONS_LAYER_ID").getVisibility());
        // Switched on again, it shows (and the descriptor this JVM keeps is as the next test expects).
        l.fingerTap(home.getMapFragment().getBinding().closeButton);
        l.fingerTap(((View) ServicesJobsTest.find(l.root(), TextView.class, "Promotions").getParent()).findViewById(R.id.layer_switch));
        assertEquals(Visibility.VISIBLE, again.getStyle().findLayer("PROMOTIONS_LAYER_ID").getVisibility());
        ShadowDialog.getLatestDialog().onBackPressed();

        // The discover grid opens a micro-app.
        RecyclerView grid = home.getBinding().recyclerMicroAppsGrid;
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        ((MainMapLowerSheetAdapter.LowerSheetViewHolder) grid.findViewHolderForAdapterPosition(0))
                .getBinding().mainMapLowerSheetItem.getRoot().performClick();
        assertTrue(String.valueOf(l.follow(2000)), l.current() instanceof com.zendanex.itraffic.parking.view.activities.ParkingActivity);
    }

    /** Job 5: a tapped speed camera or crowd report shows its card, with that item's own data. */
    @Test
    public void aTappedCameraOrCrowdReportShowsItsCard() throws Exception {
        long now = System.currentTimeMillis();
        user.backend.crowdReports().add(report(1, 12, now - 5 * 60000, 25.3400, 51.4900, "Two cars, left lane"));
        user.backend.crowdReports().add(report(2, 21, now - 2 * 3600000, 25.3050, 51.5100, null));
        AppLauncher l = user.start();
        MapboxMap mapboxMap = home(l.current()).getMapFragment().getMapboxMap();
        // The cameras' symbols and the reports' symbols (their images from the server) are on the map.
        l.until(() -> withImages(mapboxMap, "built_in_speed_camera_layer") == 2 && withImages(mapboxMap, "CROWD_SOURCE_MAP_LAYER_ID") == 2);
        assertEquals(2, withImages(mapboxMap, "CROWD_SOURCE_MAP_LAYER_ID"));
        tap(l, mapboxMap, 51.5200, 25.2900, "Corniche Street camera", "Speed limit 80 km/h");
        tap(l, mapboxMap, 51.4700, 25.2500, "Salwa Road camera", "Speed limit 100 km/h");
        tap(l, mapboxMap, 51.4900, 25.3400, "Major accident", "Two cars, left lane\n5 minutes ago");
        tap(l, mapboxMap, 51.5100, 25.3050, "Object on road", "2 hours ago");
    }

    /** The user taps the map at the point (zoomed in on it): the card shown has the texts, its title on screen; back closes it. */
    private static void tap(AppLauncher l, MapboxMap map, double lng, double lat, String title, String text) throws InterruptedException {
        Thread.sleep(600); // pins follow each other no faster
        Point at = Point.fromLngLat(lng, lat);
        map.setCamera(new CameraOptions.Builder().center(at).zoom(16.0).build());
        for (OnMapClickListener listener : map.mapClickListeners) listener.onMapClick(at);
        l.until(() -> l.texts().containsAll(java.util.Arrays.asList(title, text)));
        assertTrue(l.texts().toString(), l.texts().containsAll(java.util.Arrays.asList(title, text)));
        assertTrue(ServicesJobsTest.find(l.root(), android.widget.TextView.class, title).getHeight() > 0);
        l.step("back");
    }

    /** Another user's crowd report, as the server keeps it. */
    private static com.google.gson.JsonObject report(int id, int subcategory, long timestamp, double lat, double lng, String comment) {
        com.google.gson.JsonObject report = new com.google.gson.JsonObject();
        report.addProperty("id", id);
        report.addProperty("subcategory", subcategory);
        report.addProperty("timestamp", timestamp);
        report.addProperty("upvotesCount", 0);
        report.addProperty("downvotesCount", 0);
        report.addProperty("latitude", lat);
        report.addProperty("longitude", lng);
        report.addProperty("comment", comment);
        return report;
    }

    @Test
    public void dataSyncRunsFromTheStartAndStopsWithTheMainScreen() throws Exception {
        AppLauncher l = user.start();
        l.until(() -> DataManager.INSTANCE.getPrefetchState() == DataManager.PrefetchState.FINISHED
                && DataManager.INSTANCE.getEventsWorker().started);
        assertTrue(DataManager.INSTANCE.running);
        // The street and HLS-segment syncs get the server's streets and road segments.
        l.until(() -> app.coroutines.SupplierRegistry.DEFAULT.values().size() == 3
                && app.segments.repository.HighLevelSegmentRepository.getInstance().values().size() == 3);
        assertEquals(3, app.coroutines.SupplierRegistry.DEFAULT.values().size());
        assertEquals("Salwa Road", app.segments.repository.HighLevelSegmentRepository.getInstance().getById(2).getEnglishName());

        // The workers sync at the rates of the server's configuration, so requests don't follow each other back to back.
        long dataRate = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/backend-data/configuration.json")), "UTF-8"))
                .getAsJsonObject().get("dataRefreshRateInSeconds").getAsLong();
        PeriodicWorker poiTypes = worker(app.sync.PoiTypeSyncTask.class);
        l.until(() -> poiTypes.getIntervalMillis() > 0);
        assertEquals(dataRate * 1000, poiTypes.getIntervalMillis());
        int before = user.backend.requests.get();
        l.follow(3000);
        assertTrue(user.backend.requests.get() - before + " requests in 3 s", user.backend.requests.get() - before < 30);

        // The user leaves the main screen with back: the syncs stop with it.
        Activity main = l.current();
        for (int i = 0; i < 3 && !main.isFinishing(); i++) l.step("back");
        assertTrue(main.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertFalse(DataManager.INSTANCE.running);
        assertFalse(DataManager.INSTANCE.getEventsWorker().started);
    }

    @Test
    public void mapKeyAndPrecautionsAreFetchedWhenTheAppComesToTheForeground() throws Exception {
        AppLauncher l = user.start();
        Activity main = l.current();
        PrecautionPrefs prefs = PrecautionPrefs.getInstance(main);
        prefs.putString("geo_server_key", null);
        prefs.putString("precaution_container_version", null);

        // The user leaves the app and comes back to it.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);

        l.until(() -> prefs.getString("precaution_container_version") != null);
        assertNotNull(prefs.getString("geo_server_key"));
        assertTrue(prefs.getString("geo_server_key").startsWith("key-"));
        assertEquals("1", prefs.getString("precaution_container_version"));
    }

    /** Job 45: containers that turn pinning off and on while requests take their HTTP client: each request gets one. */
    @Test
    public void aPinningChangeWhileRequestsTakeTheirClientGivesEachOne() throws Exception {
        PrecautionPrefs prefs = PrecautionPrefs.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        app.network.ApiClientProvider clients = new app.network.ApiClientProvider(null, false);
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        java.util.concurrent.ExecutorService other = java.util.concurrent.Executors.newSingleThreadExecutor();
        java.util.concurrent.Future<?> requests = other.submit(() -> {
            while (!done.get()) clients.getClient();
            return null;
        });
        try {
            for (int i = 0; i < 1000 && !requests.isDone(); i++) {
                prefs.save(new PrecautionResult("1", null, i % 2 == 0));
                clients.getClient();
            }
        } finally {
            done.set(true);
            other.shutdown();
            prefs.save(new PrecautionResult(null, null, false));
        }
        requests.get();
    }

    private static PeriodicWorker worker(Class<?> type) throws Exception {
        java.lang.reflect.Field workers = DataManager.class.getDeclaredField("workers");
        workers.setAccessible(true);
        for (Object worker : (List<?>) workers.get(DataManager.INSTANCE)) if (type.isInstance(worker)) return (PeriodicWorker) worker;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The symbols of the layers whose id starts with prefix, 0 unless each one's image is in the map's style. */
    static int withImages(MapboxMap map, String prefix) {
        com.mapbox.maps.Style style = map.getStyle();
        int n = 0;
        for (StyleObjectInfo info : style.getStyleLayers()) {
            Object source = style.findSource(style.findLayer(info.getId()).getSourceId());
            if (!info.getId().startsWith(prefix) || !(source instanceof GeoJsonSource) || ((GeoJsonSource) source).getData() == null) continue;
            for (com.mapbox.geojson.Feature symbol : ((GeoJsonSource) source).getData().features()) {
                if (!symbol.hasNonNullValueForProperty("image") || style.getStyleImage(symbol.getStringProperty("image")) == null) return 0;
                n++;
            }
        }
        return n;
    }

    private static List<String> layers(MapboxMap map) {
        List<String> ids = new ArrayList<>();
        for (StyleObjectInfo info : map.getStyle().getStyleLayers()) ids.add(info.getId());
        return ids;
    }

    static HomeFragment home(Activity activity) {
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
    }

    private static HomeFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
            HomeFragment inner = find(f.getChildFragmentManager().getFragments());
            if (inner != null) return inner;
        }
        return null;
    }
}
