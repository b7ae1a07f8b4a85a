package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.dralelia.view.DraleLiaActivity;
import com.zendanex.itraffic.location.NormalLocationService;
import com.zendanex.itraffic.modules.twentyfouroverseven.activities.TwentyFourOverSevenActivity;
import com.zendanex.itraffic.search.MetroDestinationSearchActivity;
import com.zendanex.itraffic.solveria.ui.SolveRiaActivity;
import com.zendanex.itraffic.ui.activities.ConsumerNavigationActivity;
import com.zendanex.itraffic.ui.activities.NavigationPreviewActivity;
import com.zendanex.msgcommons.entity.Destination;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Jobs 26-28: the Metro, special-POI and 24/7 micro-apps of the Home tab's discover sheet. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MetroAndPoisJobsTest {

    private final ReturningUser user = new ReturningUser();

    @After
    public void stop() throws Exception {
        user.stop();
    }

    /** The app starts; the GPS has a fix at Aspire (Doha). */
    private AppLauncher startAtAspire() throws Exception {
        AppLauncher l = user.start();
        l.follow(2000);
        Location here = new Location("fused");
        here.setLatitude(25.2640);
        here.setLongitude(51.4480);
        here.setTime(System.currentTimeMillis());
        Robolectric.buildService(NormalLocationService.class).create().get().onNewLocation(here);
        return l;
    }

    /** The shown rectangles of the Compose texts and labelled images under view. */
    private static void labels(android.view.View view, java.util.List<androidx.compose.ui.geometry.Rect> out) {
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            labels(((androidx.compose.ui.platform.ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            labels(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void labels(androidx.compose.ui.semantics.SemanticsNode node, java.util.List<androidx.compose.ui.geometry.Rect> out) {
        androidx.compose.ui.semantics.SemanticsConfiguration config = node.getConfig();
        if (config.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())
                || config.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getContentDescription())) {
            out.add(node.getBoundsInWindow());
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) labels(child, out);
    }

    /** Lets the app's background work finish, running the main looper meanwhile. */
    private static void await(AppLauncher l, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            l.follow(100);
        }
    }

    /** The user taps the text shown (on the card or row that holds it) and the app runs on. */
    private static void tap(AppLauncher l, String text) {
        android.view.View item = ServicesJobsTest.find(l.root(), android.widget.TextView.class, text);
        while (!item.hasOnClickListeners()) item = (android.view.View) item.getParent();
        item.performClick();
        l.follow(1000);
    }

    /** Job 26: the Metro micro-app lists the nearest stations, shows them all on its map, and finds one by search. */
    @Test
    public void metroMicroAppListsNearbyStationsAndFindsOneBySearch() throws Exception {
        AppLauncher l = startAtAspire();
        SolveRiaActivity metro = (SolveRiaActivity) ServicesJobsTest.openMicroApp(l, "Metro");
        RecyclerView stations = metro.findViewById(R.id.recycler_view_04cb);
        await(l, () -> stations.getAdapter() != null && stations.findViewHolderForAdapterPosition(1) != null);
        // The main stations, nearest first (link stops are left out of the list), with their distance and line.
        assertEquals(2, stations.getAdapter().getItemCount());
        String shown = l.texts().toString();
        assertTrue(shown, shown.indexOf("Sport City") < shown.indexOf("Msheireb") && shown.contains("45 m away"));
        GeoJsonSource onMap = (GeoJsonSource) metro.getMapFragment().getMapboxMap().getStyle().findSource("metro_stations_source_name");
        // Sport City, with its park and ride, is drawn by the parking-percent layer instead.
        assertEquals(2, onMap.getData().features().size());
        await(l, () -> ServicesJobsTest.shown(l.root(), "METRO_PARKING_PERCENT") == 1);
        assertEquals(1, ServicesJobsTest.shown(l.root(), "METRO_PARKING_PERCENT"));
        // The card's divider shows the station's line (Sport City: gold).
        assertEquals(metro.getColor(R.color.metro_yellow), ((android.graphics.drawable.ColorDrawable)
                ((app.solveria.map.MetroStationAdapter.ViewHolder) stations.findViewHolderForAdapterPosition(0)).getBinding().divider.getBackground()).getColor());
        // Each card keeps the margin its layout gives it.
        assertEquals(8 * metro.getResources().getDisplayMetrics().density, ((android.view.ViewGroup.MarginLayoutParams)
                stations.findViewHolderForAdapterPosition(0).itemView.getLayoutParams()).topMargin, 1f);

        // Search: the user types part of a station's name and picks it; the map screen selects it.
        metro.getToolbarConfig().searchBox.getRoot().performClick();
        assertTrue(String.valueOf(l.follow(1000)), l.current() instanceof MetroDestinationSearchActivity);
        l.step("type:txtGlobalSearchQuery=Msh");
        RecyclerView results = l.current().findViewById(R.id.results_list);
        await(l, () -> results.findViewHolderForAdapterPosition(0) != null);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        l.follow(1000);
        assertTrue(l.current() == metro);
        assertEquals("Msheireb", ((Destination) metro.getSelectedDestination()).getLocalizedName());
    }

    /** Job 27: a special-POI micro-app shows its POIs on the map; a tap shows the details the server adds, and Go navigates there. */
    @Test
    public void specialPoiMicroAppShowsItsPoisWithTheirDetailsAndNavigates() throws Exception {
        AppLauncher l = startAtAspire();
        DraleLiaActivity pois = (DraleLiaActivity) ServicesJobsTest.openMicroApp(l, "National Day");
        await(l, () -> ServicesJobsTest.shown(l.root(), "SPECIAL_POI_LAYER_ID") > 0);
        assertEquals(1, ServicesJobsTest.shown(l.root(), "SPECIAL_POI_LAYER_ID"));

        MapboxMap map = pois.getMapFragment().getMapboxMap();
        Point at = Point.fromLngLat(51.4500, 25.2690);
        map.setCamera(new CameraOptions.Builder().center(at).zoom(16.0).build());
        for (OnMapClickListener listener : map.mapClickListeners) listener.onMapClick(at);
        await(l, () -> l.texts().contains("Heritage activities."));
        // Its name, description and hours, with the nearest metro station and parkings from the POI's model.
        assertTrue(l.texts().toString(), l.texts().containsAll(Arrays.asList("National Day Festival", "4 pm - 11 pm", "Sport City", "Aspire P1")));
        // On the 320 dp screen no text or labelled icon (the metro row's driving and walking times too) lies over another.
        java.util.List<androidx.compose.ui.geometry.Rect> labels = new java.util.ArrayList<>();
        labels(l.root(), labels);
        for (int i = 0; i < labels.size(); i++) {
            for (int j = i + 1; j < labels.size(); j++) assertTrue(labels.get(i) + " " + labels.get(j), !labels.get(i).overlaps(labels.get(j)));
        }

        ServicesJobsTest.find(l.root(), Button.class, "Go").performClick();
        Intent navigation = shadowOf(pois).getNextStartedActivity();
        assertEquals(ConsumerNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        // With the details closed, the title bar's back arrow leaves the micro-app.
        l.step("back");
        PlacesJobsTest.tapImage(l, l.root().findViewById(R.id.back_arrow));
        assertTrue(String.valueOf(l.current()), pois.isFinishing() && l.current() != pois);
    }

    /** Job 28: the 24/7 micro-app lists a category's always-open places, shows them on a map, and gives directions. */
    @Test
    public void twentyFourSevenListsACategorysPlacesShowsThemOnAMapAndGivesDirections() throws Exception {
        AppLauncher l = startAtAspire();
        Activity services = ServicesJobsTest.openMicroApp(l, "24/7");
        assertTrue(String.valueOf(services), services instanceof TwentyFourOverSevenActivity);
        assertTrue(l.texts().toString(), l.texts().containsAll(Arrays.asList("Pharmacies", "Emergency numbers")));
        tap(l, "Pharmacies");
        assertTrue(l.texts().toString(), l.texts().contains("Corniche Pharmacy") && l.texts().toString().contains("9.4 km"));
        tap(l, "Map");
        await(l, () -> ServicesJobsTest.shown(l.root(), "TWENTY_MAP_LAYER_ID") > 0);
        assertEquals(1, ServicesJobsTest.shown(l.root(), "TWENTY_MAP_LAYER_ID"));
        l.step("back");
        l.follow(1000);
        tap(l, "Corniche Pharmacy");
        assertTrue(String.valueOf(l.current()), l.current() instanceof NavigationPreviewActivity);
    }

    /** Job 28: on the 24/7 map, a tapped place shows its menu, whose Directions open the route preview. */
    @Test
    public void twentyFourSevenMapPlaceGivesDirections() throws Exception {
        AppLauncher l = startAtAspire();
        ServicesJobsTest.openMicroApp(l, "24/7");
        tap(l, "Pharmacies");
        tap(l, "Map");
        await(l, () -> ServicesJobsTest.shown(l.root(), "TWENTY_MAP_LAYER_ID") > 0);
        MapboxMap map = ServicesJobsTest.find(l.root(), com.mapbox.maps.MapView.class, null).getMapboxMap();
        Point at = Point.fromLngLat(51.5350, 25.2960);
        map.setCamera(new CameraOptions.Builder().center(at).zoom(16.0).build());
        for (OnMapClickListener listener : map.mapClickListeners) listener.onMapClick(at);
        await(l, () -> l.texts().contains("Directions"));
        l.step("click:Directions");
        assertTrue(String.valueOf(l.current()), l.current() instanceof NavigationPreviewActivity);
    }
}
