package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;

import app.search.DestinationListAdapter;
import app.sync3.DestinationsStore;
import app.ui.list.MapSearchCategoryAdapter;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.ui.activities.DestinationDetailsActivity;
import com.zendanex.itraffic.ui.activities.NavigationPreviewActivity;
import com.zendanex.itraffic.ui.activities.PlacesActivity;
import com.zendanex.itraffic.ui.activities.SearchResultsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Jobs 7 and 8: places by category on a list and a map, and a place's details with its actions. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PlacesJobsTest {

    private final ReturningUser user = new ReturningUser();

    @After
    public void stop() throws Exception {
        user.stop();
    }


    /** The list under view whose adapter is of the given type. */
    private static RecyclerView list(View view, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i), adapter);
            if (found != null) return found;
        }
        return null;
    }

    /** The user taps the list's item at position and the app goes where it leads. */
    private static Activity tap(AppLauncher l, RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position); // the user scrolls to it first
        l.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return l.follow(2000);
    }

    /** The user taps what shows the text (the view that takes the tap: the text or its tile). */
    private static void click(AppLauncher l, String text) {
        View view = ServicesJobsTest.find(l.root(), TextView.class, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The Home tab's category row, once the start's sync has brought the server's categories and places. */
    private static RecyclerView categories(AppLauncher l) throws InterruptedException {
        l.until(() -> DestinationsStore.Companion.getInstance().getPoiDestinations().size() == 6
                && list(l.root(), MapSearchCategoryAdapter.class) != null);
        return list(l.root(), MapSearchCategoryAdapter.class);
    }

    /**
     * The user taps the place menu's button that shows text, at its shown centre, once a finger has
     * swiped the button row sideways until the button shows whole (the row scrolls when it is wider
     * than the screen).
     */
    static void tapMenuButton(AppLauncher l, String text) {
        View button = ServicesJobsTest.find(l.root().findViewById(R.id.menu_button_container), TextView.class, text);
        View row = (View) button.getParent().getParent();
        Rect shown = new Rect();
        for (int i = 0; i < 6 && !(button.getGlobalVisibleRect(shown) && shown.width() == button.getWidth()); i++) {
            int[] rowAt = new int[2], buttonAt = new int[2];
            row.getLocationOnScreen(rowAt);
            button.getLocationOnScreen(buttonAt);
            l.swipe(row, buttonAt[0] > rowAt[0] ? -0.6f : 0.6f, 0);
            frames(l, 1000); // a row pulled past its end springs back
        }
        assertTrue(text + " shows whole: " + shown, button.getGlobalVisibleRect(shown)
                && shown.width() == button.getWidth() && shown.height() == button.getHeight());
        l.fingerTap(button);
    }

    /** The screen draws its frames for ms, as a device's display does (Robolectric draws none): a sliding panel settles. */
    private static void frames(AppLauncher l, int ms) {
        View root = l.root();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int drawn = 0; drawn < ms; drawn += 16) {
            root.draw(new Canvas(frame));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** The results screen lists the places of its category and shows them on its map. */
    private static void assertPlaces(AppLauncher l, String title, String... names) throws InterruptedException {
        assertTrue(String.valueOf(l.current()), l.current() instanceof SearchResultsActivity);
        l.until(() -> ServicesJobsTest.shown(l.root(), "searchResults") == names.length);
        assertTrue(l.texts().toString(), l.texts().containsAll(Arrays.asList(title, names[0], names[names.length - 1])));
        assertEquals(names.length, list(l.root(), DestinationListAdapter.class).getAdapter().getItemCount());
        assertEquals(names.length, ServicesJobsTest.shown(l.root(), "searchResults"));
    }

    /** Job 7: a category of the Home tab, one behind its "more", and the Places micro-app's search. */
    @Test
    public void categoriesShowTheServersPlacesInTheListAndOnTheMap() throws Exception {
        org.robolectric.RuntimeEnvironment.setQualifiers("w411dp-h820dp");
        AppLauncher l = user.start();
        RecyclerView row = categories(l);
        // The row: home, the first six categories, more; a category shows the server's icon.
        assertEquals(8, row.getAdapter().getItemCount());
        l.until(() -> row.findViewHolderForAdapterPosition(1) != null
                && ((android.widget.ImageView) row.findViewHolderForAdapterPosition(1).itemView.findViewById(com.zendanex.itraffic.R.id.iconView)).getDrawable() != null);
        assertTrue(((android.widget.ImageView) row.findViewHolderForAdapterPosition(1).itemView.findViewById(com.zendanex.itraffic.R.id.iconView)).getDrawable() != null);
        // On a 411 dp phone the chips' labels stand apart, and the map's settings button shows below the row.
        android.graphics.Rect label = new android.graphics.Rect(), next = new android.graphics.Rect();
        for (int i = 1; i < row.getChildCount(); i++) {
            row.getChildAt(i - 1).findViewById(com.zendanex.itraffic.R.id.nameView).getGlobalVisibleRect(label);
            row.getChildAt(i).findViewById(com.zendanex.itraffic.R.id.nameView).getGlobalVisibleRect(next);
            assertTrue(label + " " + next, label.right < next.left);
        }
        View settings = l.root().findViewById(com.zendanex.itraffic.R.id.close_button);
        settings.getGlobalVisibleRect(label);
        row.getGlobalVisibleRect(next);
        assertTrue(label + " " + next, settings.isShown() && !android.graphics.Rect.intersects(label, next));
        l.fingerTap(ServicesJobsTest.find(row, TextView.class, "EV charging"));
        assertPlaces(l, "EV charging", "EV station West Bay", "EV station Aspire");
        // The user lowers the list and taps a station on the map: the selection's button reads
        // "Directions" and opens the route preview to it.
        l.fingerTap(l.root().findViewById(R.id.expandedHeader));
        frames(l, 1000);
        MapboxMap map = ServicesJobsTest.find(l.root(), MapView.class, null).getMapboxMap();
        Point station = Point.fromLngLat(51.5290, 25.3215);
        map.setCamera(new CameraOptions.Builder().center(station).zoom(16.0).build());
        for (OnMapClickListener listener : map.mapClickListeners) listener.onMapClick(station);
        l.follow(1000);
        TextView directions = l.root().findViewById(R.id.navigationButton);
        assertEquals(l.current().getString(R.string.navigations), directions.getText().toString());
        l.fingerTap(directions);
        assertTrue(String.valueOf(l.current()), l.current() instanceof NavigationPreviewActivity);
        assertEquals("EV station West Bay", l.current().getIntent().getStringExtra("destinationNameParam"));
        l.step("back");
        l.step("back"); // the selection closes
        l.step("back");
        tap(l, row, 7);
        click(l, "Museums");
        l.follow(2000);
        assertPlaces(l, "Museums", "Museum of Islamic Art", "National Museum");
        // A row's call dials the museum and its navigation opens the route preview to it; with the
        // list up, one tap on the back arrow leaves the results.
        View museum = list(l.root(), DestinationListAdapter.class).getChildAt(0);
        tapImage(l, museum.findViewById(R.id.action_call));
        Intent dial = l.toOtherApps.get(l.toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_DIAL + " tel:+97444000000", dial.getAction() + " " + dial.getData());
        tapImage(l, museum.findViewById(R.id.action_navigation));
        assertEquals("Museum of Islamic Art", l.current().getIntent().getStringExtra("destinationNameParam"));
        l.step("back");
        tapImage(l, l.root().findViewById(R.id.backButton));
        assertFalse(String.valueOf(l.current()), l.current() instanceof SearchResultsActivity);
        l.step("back");
        assertTrue(String.valueOf(ServicesJobsTest.openMicroApp(l, "Places")), l.current() instanceof PlacesActivity);
        l.step("type:search_input_text=Museum");
        l.until(() -> l.texts().contains("Museum of Islamic Art"));
        assertTrue(l.texts().toString(), l.texts().containsAll(Arrays.asList("Museum of Islamic Art", "Corniche")));
        // A search that matches nothing says so.
        String none = l.current().getString(R.string.search_empty_list_header_text);
        l.step("type:search_input_text=Xqzvbn");
        l.until(() -> l.texts().contains(none));
        assertTrue(l.texts().toString(), l.texts().contains(none) && !l.texts().contains("Museum of Islamic Art"));
    }

    /** Job 8: a place from a category opens with its name; share offers its link, directions open the route preview. */
    @Test
    public void aPlaceOpensWithItsNameAndItsShareAndDirectionsWork() throws Exception {
        AppLauncher l = user.start();
        tap(l, categories(l), 6); // Hospitals
        Activity details = tap(l, list(l.root(), DestinationListAdapter.class), 0);
        assertTrue(String.valueOf(details), details instanceof DestinationDetailsActivity);
        assertTrue(l.texts().toString(), l.texts().containsAll(Arrays.asList("General Hospital", "Hospital")));
        // The menu's buttons, each tapped where it shows (the row scrolls on the narrow screen).
        tapMenuButton(l, "Share");
        Intent share = l.toOtherApps.get(l.toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("id=905&name=General%20Hospital"));
        // "Suggest a change" opens the edit sheet with its options; the user closes it.
        tapMenuButton(l, details.getString(R.string.search_result_screen_result_suggest_place));
        assertTrue(l.texts().toString(), l.texts().contains(details.getString(R.string.changeItemName)));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed();
        l.follow(500);
        // Job 31: the place is saved to the bookmarks under the name the user gives it.
        tapMenuButton(l, "Save");
        com.afollestad.materialdialogs.MaterialDialog save =
                (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) save.getCustomView().findViewById(R.id.editBookmarkName)).setText("My hospital");
        save.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertTrue(app.bookmark.BookmarkMapper.Companion.getInstance().getAll().stream()
                .anyMatch(b -> b.getName().equals("My hospital") && b.getOriginalIdentifiableId() == 905));
        tapMenuButton(l, "Directions");
        assertTrue(String.valueOf(l.current()), l.current() instanceof NavigationPreviewActivity);
        assertEquals("General Hospital", l.current().getIntent().getStringExtra("destinationNameParam"));
        // Back on the details, the title bar's close returns to the results.
        l.step("back");
        tapImage(l, l.root().findViewById(R.id.closeButton));
        assertTrue(String.valueOf(l.current()), l.current() instanceof SearchResultsActivity);
    }

    /** The image control shows its image (not an empty tap area), and a finger taps it. */
    static void tapImage(AppLauncher l, View control) {
        assertTrue(String.valueOf(control), ((android.widget.ImageView) control).getDrawable() != null);
        l.fingerTap(control);
    }
}
