package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.modules.contribute.addPoi.AddPoiActivity;
import com.zendanex.itraffic.modules.home.fragments.HomeFragment;
import com.zendanex.itraffic.modules.more.fragments.MoreFragment;
import com.zendanex.itraffic.ui.activities.EventMapActivity;
import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity;
import com.zendanex.itraffic.ui.activities.events.EventsHomeActivity;
import com.zendanex.itraffic.ui.activities.crowdsourcing.CymeMexReportingDetailsActivity;
import com.zendanex.itraffic.ui.activities.crowdsourcing.CymeMexReportingMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs 16-21 from the app's start: crowd reports and votes, contributions, POI edits, events. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class EventsAndReportsJobsTest {

    private final ReturningUser user = new ReturningUser();

    @After
    public void stop() throws Exception {
        user.stop();
    }

    /** Job 16: crowd button on the home map, a category, a subcategory, send: the server keeps the report. */
    @Test
    public void reportAnIncidentFromTheHomeMap() throws Exception {
        AppLauncher l = user.start();
        waitFor(l, () -> app.stores.CymeMexCategoryStore.instance.get() != null);
        // The crowd button shows its image and word; a finger's tap on it opens the report screen.
        android.widget.ImageView crowd = find(l, HomeFragment.class).getBinding().menuButton;
        assertTrue(crowd.getDrawable() != null && l.current().getString(R.string.report).contentEquals(crowd.getContentDescription()));
        l.fingerTap(crowd);
        assertTrue(String.valueOf(l.current()), l.current() instanceof CymeMexReportingMainActivity);
        // The category tiles carry their images from the server.
        android.widget.ImageView tile = l.current().findViewById(R.id.imageView_categoryIcon);
        waitFor(l, () -> tile.getDrawable() != null);
        assertTrue(tile.getDrawable() != null);
        clickItem(l, R.id.categoryListView, 0);
        assertTrue(String.valueOf(l.current()), l.current() instanceof CymeMexReportingDetailsActivity);
        clickItem(l, ((CymeMexReportingDetailsActivity) l.current()).getBinding().list.getId(), 1);
        // Its Photo control opens the image sheet; its Comment control the comment screen.
        tap(l, "Photo");
        assertTrue(l.texts().toString(), l.texts().contains("Choose from gallery"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel(); // the sheet closed with back
        tap(l, "Comment");
        assertTrue(String.valueOf(l.current()), l.current() instanceof com.zendanex.itraffic.ui.activities.crowdsourcing.ReportCommentActivity);
        tap(l, "Cancel");
        assertTrue(String.valueOf(l.current()), l.current() instanceof CymeMexReportingDetailsActivity);
        l.step("click:send");
        waitFor(l, () -> !user.backend.crowdReports().isEmpty());
        List<JsonObject> reports = user.backend.crowdReports();
        assertEquals(1, reports.size());
        assertEquals(12, reports.get(0).get("subcategory").getAsInt());
        assertTrue(l.current() instanceof com.zendanex.itraffic.modules.main.activity.MainActivity);
    }

    /** Job 17 (seeing): a report another user sent is on the home map's crowd-report layer. */
    @Test
    public void seeCrowdReportsOnTheHomeMap() throws Exception {
        JsonObject other = new JsonObject();
        other.addProperty("id", 1);
        other.addProperty("subcategory", 21);
        other.addProperty("timestamp", System.currentTimeMillis());
        other.addProperty("upvotesCount", 3);
        other.addProperty("downvotesCount", 0);
        other.addProperty("latitude", 25.2958);
        other.addProperty("longitude", 51.5392);
        user.backend.crowdReports().add(other);
        AppLauncher l = user.start();
        app.map.MapFragment map = (app.map.MapFragment) find(l, HomeFragment.class)
                .getChildFragmentManager().findFragmentByTag("TAG_MAP_FRAGMENT");
        waitFor(l, () -> map.getLayerRegistry() != null
                && map.getLayerRegistry().findSymbolLayer("CROWD_SOURCE_MAP_LAYER_ID") != null
                && !map.getLayerRegistry().findSymbolLayer("CROWD_SOURCE_MAP_LAYER_ID").getMapSymbolLayer().getMapSymbols().isEmpty());
        java.util.Set<app.map.model.MapSymbol> shown = map.getLayerRegistry()
                .findSymbolLayer("CROWD_SOURCE_MAP_LAYER_ID").getMapSymbolLayer().getMapSymbols();
        assertEquals(1, shown.size());
        assertEquals(25.2958, shown.iterator().next().getLatitude(), 1e-6);
        waitFor(l, () -> MapAndSyncJobsTest.withImages(map.getMapboxMap(), "CROWD_SOURCE_MAP_LAYER_ID") == 1); // with its image from the server
        assertEquals(1, MapAndSyncJobsTest.withImages(map.getMapboxMap(), "CROWD_SOURCE_MAP_LAYER_ID"));
    }

    /** Job 18: More, Contribute, a place type, its name, Submit: the server keeps the new place. */
    @Test
    public void addAPlaceFromMoreContribute() throws Exception {
        AppLauncher l = user.start();
        openContribute(l);
        l.step("click:Restaurant");
        assertTrue(String.valueOf(l.current()), l.current() instanceof AddPoiActivity);
        // The map picker's search card opens the destination search; its back arrow closes the picker.
        l.step("click:subtitle_text");
        l.fingerTap(l.root().findViewById(R.id.view_0429));
        assertTrue(String.valueOf(l.current()), l.current() instanceof com.zendanex.itraffic.ui.activities.GlobalDestinationSearchActivity);
        l.step("back");
        l.fingerTap(l.root().findViewById(R.id.view_00b2));
        assertTrue(String.valueOf(l.current()), l.current() instanceof AddPoiActivity);
        com.mapbox.geojson.Point chosen = pickOnMap(l);
        assertTrue(String.valueOf(l.current()), l.current() instanceof AddPoiActivity);
        l.step("type:edit_text=Corner Cafe");
        l.step("click:Submit");
        waitFor(l, () -> !user.backend.poiReports().isEmpty());
        assertEquals(1, user.backend.poiReports().size());
        JsonObject place = user.backend.poiReports().get(0);
        assertEquals("poi/add", place.get("kind").getAsString());
        assertEquals(2, place.get("categoryId").getAsInt());
        assertEquals("Corner Cafe", place.getAsJsonObject("name").get("englishName").getAsString());
        assertEquals(chosen.latitude(), place.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-9);
        assertEquals(chosen.longitude(), place.getAsJsonObject("location").get("longitude").getAsDouble(), 1e-9);
        // The app confirms it in plain words.
        waitFor(l, () -> l.texts().contains("Your report has been sent."));
        assertTrue(l.texts().toString(), l.texts().contains("iTraffic") && l.texts().contains("Your report has been sent."));
    }

    /** The form's address row opens the map picker; the map dragged, Confirm: the form's place is the pin's. */
    static com.mapbox.geojson.Point pickOnMap(AppLauncher l) throws Exception {
        l.step("click:subtitle_text");
        assertTrue(String.valueOf(l.current()),
                l.current() instanceof com.zendanex.itraffic.modules.contribute.activities.ContributeLocationSelectorActivity);
        com.mapbox.maps.MapView map = (com.mapbox.maps.MapView) view(l.current().getWindow().getDecorView(), com.mapbox.maps.MapView.class);
        waitFor(l, () -> map.getWidth() > 0 && map.getHeight() > 0);
        // The pin's foot stands on the map's centre, the point picked.
        android.graphics.Rect pin = bounds(l.root().findViewById(R.id.view_0547)), mapBounds = bounds(map);
        assertEquals(mapBounds.exactCenterY(), pin.bottom, 1f);
        drag(map);
        com.mapbox.geojson.Point chosen = map.getMapboxMap().getCameraState().getCenter();
        tap(l, "Confirm");
        return chosen;
    }

    /** Job 20: the Events micro-app from the home sheet shows the server's categories and trending events; an event's details, subscription and map. */
    @Test
    public void browseEventsFromTheEventsMicroApp() throws Exception {
        AppLauncher l = user.start();
        openEvents(l);
        assertTrue(String.valueOf(l.current()), l.current() instanceof EventsHomeActivity);
        waitFor(l, () -> l.texts().contains("Marathon"));
        assertTrue(l.texts().toString(), l.texts().containsAll(Arrays.asList("Sports", "Culture", "Marathon", "Art fair")));
        // The Today and Tomorrow tiles read whole: day, month and title each on one line, apart and unclipped.
        for (String title : Arrays.asList("Today", "Tomorrow")) {
            android.view.View tile = (android.view.View) shownView(l.root(), title).getParent();
            for (int id : new int[] {R.id.day_view, R.id.month_view, R.id.title_view}) {
                android.widget.TextView text = tile.findViewById(id);
                android.graphics.Rect shown = new android.graphics.Rect();
                assertTrue(title + ": " + text.getText(), text.getLineCount() == 1 && text.getGlobalVisibleRect(shown) && shown.equals(bounds(text))
                        && (id == R.id.day_view || !android.graphics.Rect.intersects(shown, bounds(tile.findViewById(id == R.id.title_view ? R.id.month_view : R.id.day_view)))));
            }
        }
        // Marathon opens its details; subscribing reaches the server; its venue opens the event's map.
        tap(l, "Marathon");
        assertTrue(String.valueOf(l.current()), l.current() instanceof EventDetailsActivity);
        // The venue line adds the distance when the device's location is known.
        List<String> shown = l.texts();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Marathon", "Tomorrow"))
                && shown.stream().anyMatch(t -> t.startsWith("Corniche")));
        // Another user's event offers neither Edit nor Delete.
        assertTrue(shown.toString(), !shown.contains("Edit") && !shown.contains("Delete"));
        tap(l, "Subscribe");
        waitFor(l, () -> user.backend.subscriptions().containsKey(2001));
        assertEquals(1, user.backend.subscriptions().get(2001).size());
        tap(l, "Show on map");
        assertTrue(String.valueOf(l.current()), l.current() instanceof EventMapActivity);
        waitFor(l, () -> ServicesJobsTest.shown(l.root(), "addEditEventSymbollayer") == 1); // its pin is drawn
        assertEquals(1, ServicesJobsTest.shown(l.root(), "addEditEventSymbollayer"));
        assertTrue(l.texts().toString(), l.texts().contains("Corniche"));
    }

    /** Job 20 (search): the events home's search field opens the events search, which lists the events that match what is typed. */
    @Test
    public void searchEventsFromTheEventsMicroApp() throws Exception {
        AppLauncher l = user.start();
        openEvents(l);
        waitFor(l, () -> l.texts().contains("Marathon"));
        String hint = l.current().getString(R.string.events_search_hint);
        tap(l, hint);
        assertTrue(String.valueOf(l.current()), l.current() instanceof com.zendanex.itraffic.ui.activities.events.EventsSearchActivity);
        typeInto(l, hint, "Mara");
        waitFor(l, () -> l.texts().contains("Marathon"));
        assertTrue(l.texts().toString(), l.texts().contains("Marathon") && !l.texts().contains("Art fair"));
    }

    /** Job 20 (map mode): a category's events, switched from the list to the map, are the map's event symbols, framed by its camera. */
    @Test
    public void browseACategorysEventsOnTheMap() throws Exception {
        // No fix known yet (an earlier test's stays in the process-wide holder): the camera then frames
        // the events alone, as the map's list payload adds a known fix to them.
        app.location.LocationHolder.location = null;
        AppLauncher l = user.start();
        openEvents(l);
        waitFor(l, () -> l.texts().contains("Sports"));
        // The category (the events' cards name theirs too).
        clickText(((EventsHomeActivity) l.current()).binding.categoriesList, "Sports");
        l.follow(1000);
        assertTrue(l.texts().toString(), l.texts().contains("Marathon"));
        String toMap = l.current().getString(R.string.action_show_event_map);
        tap(l, toMap);
        assertTrue(l.texts().toString(), l.texts().contains(l.current().getString(R.string.action_show_event_list)));
        app.map.MapFragment map = (app.map.MapFragment) find(l, app.runnables.EventsMapFragment.class)
                .getChildFragmentManager().findFragmentByTag("map_of_event_browsing");
        waitFor(l, () -> map.getLayerRegistry() != null && map.getLayerRegistry().findSymbolLayer("EVENTS_MAP_LAYER_ID") != null);
        java.util.Set<app.map.model.MapSymbol> shown = map.getLayerRegistry()
                .findSymbolLayer("EVENTS_MAP_LAYER_ID").getMapSymbolLayer().getMapSymbols();
        assertEquals(1, shown.size());
        assertEquals(25.2958, shown.iterator().next().getLatitude(), 1e-6);
        // The camera frames the category's event.
        com.mapbox.geojson.Point centre = ((com.mapbox.maps.MapView) view(map.requireView(), com.mapbox.maps.MapView.class))
                .getMapboxMap().getCameraState().getCenter();
        assertEquals(25.2958, centre.latitude(), 1e-3);
        // Another user's Sports event reaches the server after the map opened; the syncs' intervals
        // pass, and the device's network drops and comes back (the app restarts its syncs):
        // the sync brings the event to the open map.
        JsonObject arrived = user.backend.events().get(0).deepCopy();
        arrived.addProperty("id", 2099);
        arrived.addProperty("name", "Night run");
        arrived.getAsJsonObject("location").addProperty("latitude", 25.3100);
        arrived.addProperty("modified", System.currentTimeMillis() / 1000 + 1);
        user.backend.events().add(arrived);
        java.lang.reflect.Field workers = com.zendanex.itraffic.data.DataManager.class.getDeclaredField("workers");
        workers.setAccessible(true);
        for (Object worker : (List<?>) workers.get(com.zendanex.itraffic.data.DataManager.INSTANCE)) {
            ((scheduler.PeriodicWorker) worker).lastRunTime = 0;
        }
        l.step("offline");
        l.step("online");
        waitFor(l, () -> map.getLayerRegistry().findSymbolLayer("EVENTS_MAP_LAYER_ID").getMapSymbolLayer().getMapSymbols().size() == 2);
        assertEquals(2, map.getLayerRegistry().findSymbolLayer("EVENTS_MAP_LAYER_ID").getMapSymbolLayer().getMapSymbols().size());
    }

    /** Job 20 (nearby): the GPS moves into town; the events home's Nearby events shows on its map the events within 5 km, not those farther. */
    @Test
    public void nearbyEventsFromTheEventsHome() throws Exception {
        AppLauncher l = user.start();
        // The GPS comes into town from the south (a move the app's distances follow): north of the
        // Corniche, the Art fair is 1.8 km away, the Marathon 5.5 km.
        com.zendanex.itraffic.location.NormalLocationService gps =
                org.robolectric.Robolectric.buildService(com.zendanex.itraffic.location.NormalLocationService.class).create().get();
        for (double[] at : new double[][] {{25.1700, 51.6000}, {25.3450, 51.5350}}) {
            android.location.Location here = new android.location.Location("fused");
            here.setLatitude(at[0]);
            here.setLongitude(at[1]);
            here.setTime(System.currentTimeMillis());
            gps.onNewLocation(here);
        }
        openEvents(l);
        waitFor(l, () -> app.sync3.DestinationsStore.Companion.getInstance().getEventDestinations().stream()
                .anyMatch(d -> d.distanceToTargetMeters > 0 && d.distanceToTargetMeters < 2000));
        tap(l, "Nearby events");
        assertTrue(String.valueOf(l.current()), l.current() instanceof com.zendanex.itraffic.ui.activities.events.EventsBrowsingActivity);
        app.map.MapFragment map = (app.map.MapFragment) find(l, app.runnables.EventsMapFragment.class)
                .getChildFragmentManager().findFragmentByTag("map_of_event_browsing");
        waitFor(l, () -> ServicesJobsTest.shown(l.root(), "EVENTS_MAP_LAYER_ID") > 0); // drawn
        // The map is given the screen's settings (a pin-to-location button) with the events' filters.
        assertTrue(find(l, app.runnables.EventsMapFragment.class).requireArguments().getBoolean("SHOW_PIN_TO_LOCATION"));
        java.util.Set<app.map.model.MapSymbol> shown = map.getLayerRegistry()
                .findSymbolLayer("EVENTS_MAP_LAYER_ID").getMapSymbolLayer().getMapSymbols();
        java.util.Set<Double> at = new java.util.HashSet<>();
        for (app.map.model.MapSymbol symbol : shown) at.add(symbol.getLatitude());
        assertTrue(at.toString(), at.contains(25.359) && !at.contains(25.2958));
        // Turned, the screen shows one map: the restored one gets no second on top.
        l.step("rotate");
        assertEquals(1, ((androidx.fragment.app.FragmentActivity) l.current()).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f.getId() == R.id.fragment_container).count());
    }

    /** Job 21: Contribute, add an event: Google sign-in (its result as the sign-in screen gives it), then the event editor by hand; Created events lists it, its details edit and delete it. */
    @Test
    public void signInAndAddAnEventFromContribute() throws Exception {
        AppLauncher l = user.start();
        l.step("click:settings_tab_navigation");
        tap(l, "Contribute");
        tap(l, "Add event");
        press(l, "Sign in");
        org.robolectric.shadows.ShadowActivity.IntentForResult asked =
                org.robolectric.Shadows.shadowOf(l.current()).getNextStartedActivityForResult();
        android.content.Intent signedIn = new android.content.Intent()
                .putExtra("googleSignInStatus", com.google.android.gms.common.api.Status.RESULT_SUCCESS)
                .putExtra("googleSignInAccount", com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa(
                        "1001", null, "driver@example.com", "Test Driver", "Test", "Driver", null, 4102444800L, "1001",
                        new java.util.HashSet<>()));
        org.robolectric.Shadows.shadowOf(l.current()).receiveResult(asked.intent, Activity.RESULT_OK, signedIn);
        waitFor(l, () -> l.follow(0) instanceof com.zendanex.itraffic.ui.activities.events.AddEditEventActivity);
        assertTrue(String.valueOf(l.current()), l.current() instanceof com.zendanex.itraffic.ui.activities.events.AddEditEventActivity);
        assertEquals("Test Driver", com.zendanex.itraffic.sharedpreferences.AppPreferences.getUserProfile().getUserName());
        // The online-event check box says what it does, whole on the form.
        android.view.View online = shownView(l.root(), "Online event: a website instead of a location");
        android.graphics.Rect onlineShown = new android.graphics.Rect();
        assertTrue(l.texts().toString(), online instanceof android.widget.CheckBox && online.getGlobalVisibleRect(onlineShown)
                && onlineShown.equals(bounds(online)) && onlineShown.right <= l.root().getWidth());
        // The user names the event (the keyboard's Done shows the name), picks an image from the gallery, a
        // category and a start time, sets its details and link, picks its venue on the map, and saves.
        typeInto(l, "Event name", "Beach cleanup").onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        l.follow(100);
        assertTrue(l.texts().toString(), l.texts().contains("Beach cleanup"));
        tap(l, "Photo");
        pickFromGallery(l, "beach.png");
        android.widget.ImageView image = l.current().findViewById(R.id.event_form_d_icon);
        waitFor(l, () -> image.getDrawable() != null);
        assertTrue("the picked image shows", image.getDrawable() != null);
        tap(l, "Category");
        tap(l, "Sports");
        tap(l, "Start time");
        tap(l, "OK");
        tap(l, "Details");
        typeInto(l, "Description", "Bring gloves");
        typeInto(l, "Phone number", "55501234");
        tap(l, "OK");
        tap(l, "Website");
        typeInto(l, "Website", "https://cleanup.example");
        tap(l, "OK");
        tap(l, "Location");
        com.mapbox.maps.MapView map = (com.mapbox.maps.MapView) view(l.current().getWindow().getDecorView(), com.mapbox.maps.MapView.class);
        waitFor(l, () -> map.getWidth() > 0);
        drag(map);
        com.mapbox.geojson.Point chosen = map.getMapboxMap().getCameraState().getCenter();
        // The picker's pin shows, its foot on the picked point, the map's centre.
        android.view.View pin = l.current().findViewById(R.id.indicator_drop_marker);
        int[] pinAt = new int[2], mapAt = new int[2];
        pin.getLocationOnScreen(pinAt);
        map.getLocationOnScreen(mapAt);
        assertTrue(pin.isShown() && pin.getHeight() > 0 && pinAt[1] + pin.getHeight() == mapAt[1] + map.getHeight() / 2
                && pinAt[0] + pin.getWidth() / 2 == mapAt[0] + map.getWidth() / 2);
        typeInto(l, "Venue", "West Bay beach");
        tap(l, "OK");
        assertTrue(String.valueOf(l.current()), l.current() instanceof com.zendanex.itraffic.ui.activities.events.AddEditEventActivity);
        tap(l, "Save");
        waitFor(l, () -> user.backend.events().stream().anyMatch(e -> e.get("name").getAsString().equals("Beach cleanup")));
        JsonObject saved = user.backend.events().get(user.backend.events().size() - 1);
        assertEquals("Beach cleanup", saved.get("name").getAsString());
        assertEquals("1001", saved.get("creatorId").getAsString());
        assertEquals(1, saved.get("category").getAsInt());
        assertTrue(saved.toString(), saved.get("start").getAsLong() > 0);
        assertEquals("https://cleanup.example", saved.get("url").getAsString());
        assertEquals("Bring gloves", saved.get("description").getAsString());
        assertEquals("55501234", saved.get("phoneNumber").getAsString());
        assertEquals("West Bay beach", saved.get("venueName").getAsString());
        assertEquals(chosen.latitude(), saved.get("latitude").getAsDouble(), 1e-9);
        assertEquals(chosen.longitude(), saved.get("longitude").getAsDouble(), 1e-9);
        waitFor(l, () -> l.texts().contains("Event saved"));
        assertTrue(l.texts().toString(), l.texts().contains("Event saved"));
        // The Events micro-app's "Created events" lists it; its details offer Edit and Delete.
        l.step("back");
        l.step("back");
        openEvents(l);
        tap(l, "Created events");
        waitFor(l, () -> l.texts().contains("Beach cleanup"));
        assertTrue(l.texts().toString(), l.current() instanceof com.zendanex.itraffic.ui.activities.events.CreatedEventsActivity
                && l.texts().contains("Beach cleanup"));
        tap(l, "Beach cleanup");
        assertTrue(String.valueOf(l.current()), l.current() instanceof EventDetailsActivity);
        // Edit: the editor shows the event; a new name is saved to the same event.
        tap(l, "Edit");
        tap(l, "Beach cleanup");
        typeInto(l, "Beach cleanup", "Beach cleanup day");
        tap(l, "Save");
        int id = saved.get("id").getAsInt();
        waitFor(l, () -> "Beach cleanup day".equals(user.backend.events().get(user.backend.events().size() - 1).get("name").getAsString()));
        assertEquals(id, user.backend.events().get(user.backend.events().size() - 1).get("id").getAsInt());
        // The editor confirms the save once the server has answered (else its dialog would come after the test).
        waitFor(l, () -> l.texts().contains("Event saved"));
        // Delete, confirmed: the server no longer has it and its details close.
        l.step("back");
        assertTrue(String.valueOf(l.current()), l.current() instanceof EventDetailsActivity);
        tap(l, "Delete");
        tap(l, "Yes");
        waitFor(l, () -> user.backend.events().stream().noneMatch(e -> e.get("id").getAsInt() == id));
        assertTrue(user.backend.events().stream().noneMatch(e -> e.get("id").getAsInt() == id));
        waitFor(l, () -> l.texts().contains("Event deleted"));
        tap(l, "OK");
        assertTrue(String.valueOf(l.current()), !(l.current() instanceof EventDetailsActivity));
    }

    /** Taps the shown control (a size on screen) that holds the text, or an empty field's hint, as a user would; the app then runs. */
    static void tap(AppLauncher l, String text) {
        press(l, text);
        l.follow(1000);
    }

    /** The tap alone: what it starts in another app (a sign-in, a gallery) is left for the test to answer. */
    static void press(AppLauncher l, String text) {
        android.view.View view = shownView(l.root(), text);
        assertTrue("Nothing shows " + text + ": " + l.texts(), view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof android.view.View) view = (android.view.View) view.getParent();
        view.performClick();
    }

    /** Types into the shown field that shows the hint (or the text) given. */
    static android.widget.EditText typeInto(AppLauncher l, String hintOrText, String text) {
        android.view.View field = shownView(l.root(), hintOrText);
        assertTrue("No field shows " + hintOrText + ": " + l.texts(), field instanceof android.widget.EditText);
        ((android.widget.EditText) field).setText(text);
        l.follow(100);
        return (android.widget.EditText) field;
    }

    static android.view.View shownView(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) return null;
        if (view instanceof android.widget.TextView && view.getWidth() > 0 && view.getHeight() > 0) {
            android.widget.TextView label = (android.widget.TextView) view;
            CharSequence hint = label.getText().length() == 0 ? label.getHint() : null;
            if (text.contentEquals(label.getText()) || (hint != null && text.contentEquals(hint))) return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = shownView(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The home sheet's Events micro-app. */
    static void openEvents(AppLauncher l) throws Exception {
        RecyclerView grid = find(l, HomeFragment.class).getBinding().recyclerMicroAppsGrid;
        waitFor(l, () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // The events home lists the trending events once, as it opens: the user waits for the start's
        // events sync (its trending ids) and the destinations it rebuilt.
        waitFor(l, () -> androidx.preference.PreferenceManager.getDefaultSharedPreferences(l.current()).contains("TRENDING_EVENTS_IDS")
                && app.sync3.DestinationsStore.Companion.getInstance().getEventDestinations().stream()
                        .anyMatch(d -> ((com.zendanex.itraffic.events.entities.Event) d.originalIdentifiable).isTrending()));
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        clickText(grid, "Events");
        l.follow(1000);
    }

    /** Job 20 (category filter): a category's events offer the categories in their filter, each with the server's icon. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theEventsCategoryFilterListsTheCategories() throws Exception {
        AppLauncher l = user.start();
        openEvents(l);
        waitFor(l, () -> l.texts().contains("Sports"));
        clickText(((EventsHomeActivity) l.current()).binding.categoriesList, "Sports");
        l.follow(1000);
        l.step("click:categoryFilterButton");
        assertTrue(l.texts().toString(), l.texts().containsAll(Arrays.asList("All", "Sports", "Culture")));
    }

    /** The image sheet's "Choose from gallery": the gallery (ACTION_PICK) gives back a picture of that name. */
    static void pickFromGallery(AppLauncher l, String name) throws Exception {
        press(l, "Choose from gallery");
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery =
                org.robolectric.Shadows.shadowOf(l.current()).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_PICK, gallery.intent.getAction());
        java.io.File picture = new java.io.File(l.current().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.Shadows.shadowOf(l.current()).receiveResult(gallery.intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
    }

    /** The view's place and size on the screen. */
    static android.graphics.Rect bounds(android.view.View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** How much of the view's height shows in its window. */
    static int shownHeight(android.view.View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        return view.getGlobalVisibleRect(shown) ? shown.height() : 0;
    }

    /** A drag across the middle of the view (the map moves under the selection pin). */
    static void drag(android.view.View view) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x + 30 * i, y + 30 * i, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x + 150, y + 150, 0));
    }

    static android.view.View view(android.view.View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = view(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void openMoreTab(AppLauncher l) {
        l.current().findViewById(R.id.settings_tab_navigation).performClick();
        l.follow(1000);
    }

    /** More tab, then its Contribute row. */
    static void openContribute(AppLauncher l) {
        openMoreTab(l);
        find(l, MoreFragment.class).getBinding().titleView.performClick();
        l.follow(1000);
    }

    /** Clicks the nearest clickable view around the shown text (a list item's text). */
    static void clickText(android.view.View root, String text) {
        android.view.View view = textView(root, text);
        while (!view.hasOnClickListeners()) view = (android.view.View) view.getParent();
        view.performClick();
    }

    static android.view.View textView(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = textView(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void clickItem(AppLauncher l, RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        l.follow(1000);
    }

    static void clickItem(AppLauncher l, int listId, int position) {
        clickItem(l, (RecyclerView) l.current().findViewById(listId), position);
    }

    interface Condition {
        boolean met() throws Exception;
    }

    /** Lets the app run (main looper and its background threads) until the condition holds, up to 20 s. */
    static void waitFor(AppLauncher l, Condition condition) throws Exception {
        // Up to 20 s: the app's pending queues (subscriptions, reports) retry every 10 s.
        for (int i = 0; i < 200 && !condition.met(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        l.follow(100);
    }

    static <T extends Fragment> T find(AppLauncher l, Class<T> type) {
        return find(((FragmentActivity) l.current()).getSupportFragmentManager(), type);
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Job 16 (offline): a report sent while the server can't be reached is queued and sent once it can. */
    @Test
    public void aReportSentWhileTheServerIsOutOfReachIsSentLater() throws Exception {
        AppLauncher l = user.start();
        waitFor(l, () -> app.stores.CymeMexCategoryStore.instance.get() != null);
        int port = user.backend.port();
        user.backend.stop();
        find(l, HomeFragment.class).getBinding().menuButton.performClick();
        l.follow(1000);
        clickItem(l, R.id.categoryListView, 0);
        clickItem(l, ((CymeMexReportingDetailsActivity) l.current()).getBinding().list.getId(), 1);
        l.step("click:send");
        l.step("wait:2000");
        user.backend.start(port);
        l.until(() -> !user.backend.crowdReports().isEmpty());
        assertEquals(12, user.backend.crowdReports().get(0).get("subcategory").getAsInt());
    }

    /** Job 18 (map error): More, Contribute, a map-error type, what is wrong, its Send control: the server keeps the report. */
    @Test
    public void reportAMapErrorFromContribute() throws Exception {
        AppLauncher l = user.start();
        openContribute(l);
        l.step("click:Wrong road");
        assertTrue(String.valueOf(l.current()),
                l.current() instanceof com.zendanex.itraffic.modules.contribute.addMapError.AddMapErrorActivity);
        // The form shows the map, the place's address, the comment and a labelled Send control.
        for (int id : new int[] {R.id.map_container, R.id.subtitle_text, R.id.edit_text, R.id.text_view_00e4}) {
            android.view.View shown = l.root().findViewById(id);
            assertTrue(shown.isShown() && shown.getHeight() > 0);
        }
        assertTrue(l.texts().toString(), l.texts().contains("Send"));
        // After a five-line comment the photo control, brought up by a swipe on the form, shows above Send; a tap on it
        // offers the gallery, and the photo picked there shows on the form.
        l.step("type:edit_text=The road\nis closed\nat the\nroundabout\nsince Monday");
        android.view.View camera = l.root().findViewById(R.id.image_view3), form = (android.view.View) camera.getParent().getParent();
        for (int i = 0; i < 5 && shownHeight(camera) < camera.getHeight(); i++) l.swipe(form, 0, -0.5f);
        assertTrue(shownHeight(camera) == camera.getHeight() && bounds(camera).bottom <= bounds(l.root().findViewById(R.id.text_view_00e4)).top);
        l.fingerTap(camera);
        pickFromGallery(l, "road.png");
        android.widget.ImageView photo = l.current().findViewById(R.id.image_view1);
        waitFor(l, () -> photo.getDrawable() != null);
        assertTrue("the picked photo shows", photo.getDrawable() != null && photo.isShown() && photo.getWidth() > 0);
        com.mapbox.geojson.Point chosen = pickOnMap(l);
        l.step("type:edit_text=The road is closed");
        l.step("click:Send");
        // The user is thanked; the server keeps the map error with the contributions, not among the crowd reports.
        waitFor(l, () -> "Thank you! Your report was submitted.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        JsonObject error = user.backend.poiReports().get(0);
        assertEquals("mapError", error.get("kind").getAsString());
        assertEquals(3, error.get("informationSubType").getAsInt());
        assertEquals(chosen.latitude(), error.get("latitude").getAsDouble(), 1e-9);
        assertEquals(chosen.longitude(), error.get("longitude").getAsDouble(), 1e-9);
        assertTrue(user.backend.crowdReports().isEmpty());
        // Back on Contribute, its back arrow closes Contribute only: More shows, the main screen still runs.
        assertTrue(String.valueOf(l.current()), l.current() instanceof com.zendanex.itraffic.modules.contribute.activities.ContributeActivity);
        java.util.ArrayList<android.view.View> up = new java.util.ArrayList<>();
        l.root().findViewsWithText(up, l.current().getString(androidx.appcompat.R.string.abc_action_bar_up_description), android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        l.fingerTap(up.get(0));
        assertTrue(String.valueOf(l.current()), l.current() instanceof com.zendanex.itraffic.modules.main.activity.MainActivity);
        assertTrue(!l.current().isFinishing() && find(l, MoreFragment.class).getView().isShown());
        // On the Home tab, another user's crowd report reaches the server after the map error; once the crowd
        // sync has run (its interval let pass, the syncs restarted with the network) the Home map's crowd layer shows it.
        l.step("click:main_tab_navigation");
        // The map error took id 1 in the server's sequence.
        DrivingJobsTest.report(user, 25.3010, 51.5200).addProperty("id", 2);
        java.lang.reflect.Field workers = com.zendanex.itraffic.data.DataManager.class.getDeclaredField("workers");
        workers.setAccessible(true);
        for (Object worker : (List<?>) workers.get(com.zendanex.itraffic.data.DataManager.INSTANCE)) ((scheduler.PeriodicWorker) worker).lastRunTime = 0;
        l.step("offline");
        l.step("online");
        app.map.MapFragment map = (app.map.MapFragment) find(l, HomeFragment.class).getChildFragmentManager().findFragmentByTag("TAG_MAP_FRAGMENT");
        java.util.function.Supplier<java.util.Set<app.map.model.MapSymbol>> shown = () -> map.getLayerRegistry().findSymbolLayer("CROWD_SOURCE_MAP_LAYER_ID").getMapSymbolLayer().getMapSymbols();
        waitFor(l, () -> MapAndSyncJobsTest.withImages(map.getMapboxMap(), "CROWD_SOURCE_MAP_LAYER_ID") == 1 && shown.get().size() == 1
                && Math.abs(shown.get().iterator().next().getLatitude() - 25.3010) < 1e-6);
        assertEquals(1, shown.get().size());
        assertEquals(25.3010, shown.get().iterator().next().getLatitude(), 1e-6);
        assertEquals(1, MapAndSyncJobsTest.withImages(map.getMapboxMap(), "CROWD_SOURCE_MAP_LAYER_ID"));
        // No event failed on its way to the map's layers.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().stream().noneMatch(log -> String.valueOf(log.msg).contains("Could not dispatch event")));
    }
}
