package com.zendanex.itraffic.start;

import static com.zendanex.itraffic.start.EventsAndReportsJobsTest.clickText;
import static com.zendanex.itraffic.start.EventsAndReportsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.location.LocationHolder;
import app.map.MapFragment;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.guidance.GuidanceActivity;
import com.zendanex.itraffic.location.NormalLocationService;
import com.zendanex.itraffic.reportpoi.data.PoiEditingTypesLookup;
import com.zendanex.itraffic.ui.activities.DestinationDetailsActivity;
import com.zendanex.itraffic.ui.activities.SearchResultsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Jobs 13 (walk-to-point guidance) and 19 (POI edits) from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceAndPoiEditJobsTest {

    private final ReturningUser user = new ReturningUser();
    private AppLauncher l;

    @After
    public void stop() throws Exception {
        // The screens this path opened end with the test, as with the app's process: the search
        // bar's scene transition would otherwise go on drawing in the next test's looper.
        List<ActivityController<?>> open = new ArrayList<>(ReflectionHelpers.<List<ActivityController<?>>>getField(l, "below"));
        open.add(ReflectionHelpers.getField(l, "controller"));
        for (ActivityController<?> screen : open) screen.destroy();
        user.stop();
        // The GPS fix the guidance test gives stays in the process-wide holder otherwise.
        LocationHolder.location = null;
    }

    /** Home search bar, "Souq", the keyboard's search key: the results screen with its list and map. */
    private static SearchResultsActivity searchSouq(AppLauncher l) throws Exception {
        l.step("click:search_bar");
        l.step("type:txtGlobalSearchQuery=Souq");
        ((EditText) l.current().findViewById(R.id.txtGlobalSearchQuery)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(l, () -> l.follow(0) instanceof SearchResultsActivity
                && ((SearchResultsActivity) l.current()).getSupportFragmentManager().findFragmentByTag("TAG_MAP_FRAGMENT") != null);
        assertTrue(String.valueOf(l.current()), l.current() instanceof SearchResultsActivity);
        return (SearchResultsActivity) l.current();
    }

    /** Job 13: a place with walking guidance, its details' "Guide me": the guidance screen shows the distance to it. */
    @Test
    public void guideMeFromAPlacesMenuShowsTheDistance() throws Exception {
        l = user.start();
        SearchResultsActivity results = searchSouq(l);
        RecyclerView list = results.binding.resultsList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        String guideMe = results.getString(R.string.guide_me);
        waitFor(l, () -> l.follow(0) instanceof DestinationDetailsActivity && textView(l, guideMe) != null);
        textView(l, guideMe).performClick();
        l.follow(2000);
        assertTrue(String.valueOf(l.current()), l.current() instanceof GuidanceActivity);
        // The device's GPS gives a fix 300 m north of the market.
        Location fix = new Location("gps");
        fix.setLatitude(25.2900);
        fix.setLongitude(51.5331);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        NormalLocationService gps = Robolectric.buildService(NormalLocationService.class).create().get();
        gps.onNewLocation(fix);
        l.follow(500);
        GuidanceActivity guidance = (GuidanceActivity) l.current();
        assertEquals("299 m", guidance.binding.subtitleText.getText().toString());
        // A weak fix: the weak-GPS warning shows, and the distance below it stays readable.
        fix.setAccuracy(50f);
        gps.onNewLocation(fix);
        l.follow(500);
        android.graphics.Rect warning = new android.graphics.Rect(), distance = new android.graphics.Rect();
        guidance.findViewById(R.id.footer_layout).getGlobalVisibleRect(warning);
        guidance.findViewById(R.id.subtitle_text_045b).getGlobalVisibleRect(distance);
        assertTrue(warning + " " + distance, guidance.findViewById(R.id.footer_layout).isShown()
                && !android.graphics.Rect.intersects(warning, distance));
    }

    /**
     * Job 19 (admin mode on): a result on the map, "Suggest a change", change name; Send with the English name emptied keeps
     * the dialog open and sends nothing; with a new name, Send: the server gets the trusted edit.
     */
    @Test
    public void changeAPlacesNameFromSearchResults() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("IS_ADMIN_KEY", "reviewer@admin.example").commit();
        l = user.start();
        suggestAChange(l, R.string.changeItemName);
        View dialog = l.root();
        EditText englishName = dialog.findViewById(R.id.englishNameEdit);
        englishName.setText("");
        l.step("click:" + l.current().getString(R.string.send));
        assertTrue(dialog.isShown() && user.backend.poiReports().isEmpty());
        assertEquals(l.current().getString(R.string.map_textView_mandatoryField), String.valueOf(englishName.getError()));
        englishName.setText("Souq Waqif Market");
        JsonObject edit = send(PoiEditingTypesLookup.NAME_CHANGE);
        assertEquals("Souq Waqif Market", edit.getAsJsonObject("name").get("englishName").getAsString());
        assertTrue(edit.get("trusted").getAsBoolean());
        assertFalse(dialog.isShown());
    }

    /**
     * Job 19 (category): "Suggest a change", change category; picking another category offers its sub-types, and Send
     * gives the server the edit with the sub-type shown.
     */
    @Test
    public void changeAPlacesCategoryFromSearchResults() throws Exception {
        l = user.start();
        suggestAChange(l, R.string.changeItemCategory);
        l.step("wait:1500");
        Spinner category = l.root().findViewById(R.id.category);
        Spinner subCategory = l.root().findViewById(R.id.subCategory);
        for (int i = 0; i < category.getCount(); i++) {
            if ("Food".equals(category.getItemAtPosition(i).toString())) category.setSelection(i);
        }
        l.step("wait:500");
        assertEquals("Restaurant", subCategory.getSelectedItem().toString());
        assertEquals(601, send(PoiEditingTypesLookup.CATEGORY_CHANGE).get("categoryId").getAsInt());
    }

    /**
     * Job 19 (type): on the small screen the sheet's last option, "Change type", is cut at the screen's foot; the sheet's
     * title dragged up the screen brings the sheet up whole, and a tap on the option asks whether the market is still there.
     */
    @Test
    public void theSheetsLastOptionComesOnScreenAndIsTapped() throws Exception {
        l = user.start();
        suggestAChange(l, 0);
        View type = textView(l, l.current().getString(R.string.changeItemType));
        android.graphics.Rect title = EventsAndReportsJobsTest.bounds(textView(l, l.current().getString(R.string.changeItem)));
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            l.root().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40 * i, action, title.exactCenterX(), title.exactCenterY() * (10 - Math.min(i, 10)) / 10, 0));
        }
        l.follow(1000);
        assertEquals(type.getHeight(), EventsAndReportsJobsTest.shownHeight(type));
        l.fingerTap(type);
        assertTrue(l.texts().toString(), l.texts().contains(l.current().getString(R.string.report_removal_message, "Souq Waqif")));
    }

    /** The dialog's Send: the server gets the market's (701) edit of the given type, which is returned. */
    private JsonObject send(PoiEditingTypesLookup type) throws Exception {
        l.step("click:" + l.current().getString(R.string.send));
        waitFor(l, () -> !user.backend.poiReports().isEmpty());
        JsonObject edit = user.backend.poiReports().get(0);
        assertEquals("poi/edit", edit.get("kind").getAsString());
        assertEquals(701, edit.get("id").getAsInt());
        assertEquals(type.getValue(), edit.get("editingType").getAsInt());
        return edit;
    }

    /** Search "Souq", tap its symbol on the results map, "Suggest a change", then the option with the given text (0: the sheet stays open). */
    private static void suggestAChange(AppLauncher l, int option) throws Exception {
        SearchResultsActivity results = searchSouq(l);
        MapFragment map = (MapFragment) results.getSupportFragmentManager().findFragmentByTag("TAG_MAP_FRAGMENT");
        waitFor(l, () -> map.getMapboxMap() != null && map.getMapboxMap().getStyle() != null
                && ServicesJobsTest.shown(l.root(), "searchResultsSymbolId") > 0); // the results' symbols are drawn
        Point at = Point.fromLngLat(51.5331, 25.2873);
        map.getMapboxMap().setCamera(new CameraOptions.Builder().center(at).zoom(16.0).build());
        for (OnMapClickListener listener : map.getMapboxMap().mapClickListeners) listener.onMapClick(at);
        l.follow(1000);
        RecyclerView actions = results.binding.panel.panelResults;
        actions.measure(0, 0);
        actions.layout(0, 0, 1080, 300);
        clickText(actions, results.getString(R.string.search_result_screen_result_suggest_place));
        l.follow(500);
        if (option == 0) return;
        AdapterView<?> items = ServicesJobsTest.find(l.root(), AdapterView.class, null);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View item = items.getAdapter().getView(i, null, items);
            if (EventsAndReportsJobsTest.textView(item, results.getString(option)) != null) {
                items.performItemClick(item, i, items.getAdapter().getItemId(i));
            }
        }
        l.follow(500);
    }

    private static View textView(AppLauncher l, String text) {
        return EventsAndReportsJobsTest.textView(l.root(), text);
    }
}
