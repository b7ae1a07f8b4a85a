package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.car.app.CarContext;
import androidx.car.app.OnDoneCallback;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.OnClickDelegate;
import androidx.car.app.model.Row;
import androidx.car.app.model.SearchTemplate;
import androidx.car.app.navigation.model.MapTemplate;
import androidx.car.app.navigation.model.NavigationTemplate;
import androidx.car.app.navigation.model.RoutingInfo;
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate;
import androidx.car.app.testing.SessionController;
import androidx.car.app.testing.TestCarContext;
import androidx.car.app.testing.TestScreenManager;
import androidx.lifecycle.Lifecycle;

import androidauto.AndroidAutoManager;
import androidauto.WainCarAppService;
import androidauto.WainCarAppSession;
import androidx.preference.PreferenceManager;
import app.bookmark.BookmarkMapper;
import app.location4.BaseLocationService;
import app.map.MapFragment;
import app.map.model.MapSymbol;
import app.navigation.NavigationUiInfoEvent;
import app.navigation6.LandingScreen;
import app.navigation6.NavigationScreen;
import app.parking.save.SavedParking;
import app.parking.save.SavedParkingDataSource;
import bookmark.ops.BookmarkWithOperation;
import events.AppEnteredBackgroundEvent;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.androidauto.EmptyAndroidAutoActivity;
import com.zendanex.itraffic.location.AndroidAutoForegroundService;
import com.zendanex.itraffic.location.NormalLocationService;
import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark;
import com.zendanex.itraffic.personalization.ui.activities.StadiumMapActivity;
import com.zendanex.itraffic.ui.activities.ConsumerNavigationActivity;
import com.zendanex.itraffic.ui.activities.NavigationPreviewActivity;
import com.zendanex.itraffic.worldcup.ui.activities.StadiumNavigationActivity;
import com.zendanex.msgcommons.entity.DestinationType;
import com.zendanex.msgcommons.entity.GeoPoint;
import com.zendanex.msgnavigationservices.services.NavigationForegroundService;
import com.zendanex.msgproxyserver.entity.DataChangeOperation;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

/** Jobs of the car app (38) and the phone's car-mode helpers (39), from the app's start and the car host. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CarAndStadiumJobsTest {

    private final ReturningUser user = new ReturningUser();
    private TestCarContext car;
    private AndroidAutoForegroundService gps;
    private ServiceController<AndroidAutoForegroundService> gpsService;
    private SessionController session;

    @After
    public void stop() throws Exception {
        if (session != null) {
            session.moveToState(Lifecycle.State.DESTROYED);
            if (gpsService != null) gpsService.destroy();
        }
        user.stop();
    }

    /** The app's screens never stopped at an earlier test's end: its location service still counts as running. */
    @Before
    public void leaveTheEarlierTestsApp() {
        EventBus.getDefault().post(new AppEnteredBackgroundEvent());
    }

    /** The car host binds the service the manifest declares, starts its session and shows its screens. */
    private TestScreenManager connectCar() throws Exception {
        TestScreenManager screens = startCarSession();
        // The car's location service starts on the connection; the GPS gives it a fix in Doha.
        gpsService = gpsFix(AndroidAutoForegroundService.class);
        gps = gpsService.get();
        return screens;
    }

    private TestScreenManager startCarSession() {
        car = TestCarContext.createCarContext(RuntimeEnvironment.getApplication());
        car.getLifecycleOwner().getRegistry().setCurrentState(Lifecycle.State.RESUMED);
        session = new SessionController(Robolectric.setupService(WainCarAppService.class).onCreateSession(), car, new Intent())
                .moveToState(Lifecycle.State.RESUMED);
        return car.getCarService(TestScreenManager.class);
    }

    /** The map on the car's screen (the session's one map surface). */
    private static MapboxMap carMap() {
        return ((WainCarAppSession) AndroidAutoManager.INSTANCE.getNavigationHandler()).getMapboxCarMap()
                .getCarMapSurface().getMapSurface().getMapboxMap();
    }

    private static void assertCentredOn(MapboxMap map, double lat, double lng) {
        Point centre = map.getCameraState().getCenter();
        assertTrue(String.valueOf(centre), Math.abs(centre.latitude() - lat) < 1e-4 && Math.abs(centre.longitude() - lng) < 1e-4);
    }

    /** The main looper's time goes on (camera moves ease over a second). */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    /**
     * Job 38: the landing map follows the driving car; panned away, its re-centre action brings it
     * back on the car. A route preview draws the routes on the car's map, and navigation the route.
     */
    @Test
    public void theCarsMapFollowsTheCarAndDrawsTheRoute() throws Exception {
        user.start();
        TestScreenManager screens = connectCar();
        NavigationTemplate landing = (NavigationTemplate) screens.getTop().onGetTemplate();
        MapboxMap map = carMap();
        wait(2);
        gps.onNewLocation(driving(25.3000, 51.5200));
        assertCentredOn(map, 25.3000, 51.5200);

        // The driver pans the map (the car host hands the gesture to the app's handler), then re-centres it.
        WainCarAppSession carSession = (WainCarAppSession) AndroidAutoManager.INSTANCE.getNavigationHandler();
        carSession.getMapboxCarMap().getGestureHandler().onScroll(carSession.getMapboxCarMap().getCarMapSurface(),
                new ScreenCoordinate(0, 0), 400f, 300f);
        wait(1);
        assertTrue(Math.abs(map.getCameraState().getCenter().longitude() - 51.5200) > 1e-3);
        click(landing.getMapActionStrip().getActions().get(3));
        wait(2);
        assertCentredOn(map, 25.3000, 51.5200);

        // Search, a place's details, its routes: the preview draws them.
        click(landing.getActionStrip().getActions().get(1));
        ((SearchTemplate) screens.getTop().onGetTemplate()).getSearchCallbackDelegate().sendSearchTextChanged("Souq", new OnDoneCallback() { });
        click(((SearchTemplate) settle(screens)).getItemList().getItems().get(0));
        MapTemplate details = (MapTemplate) screens.getTop().onGetTemplate();
        click(details.getPane().getActions().get(1));
        settle(screens);
        assertNotNull(String.valueOf(map.getStyle().getStyleLayers()), map.getStyle().findLayer("NaivgationPreviewLayer"));

        // Navigation draws the route it drives.
        click(details.getPane().getActions().get(0));
        settle(screens);
        for (int i = 0; i < 50 && map.getStyle().findLayer("NavigationLine") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(String.valueOf(map.getStyle().getStyleLayers()), map.getStyle().findLayer("NavigationLine"));
    }

    /** Job 38: the car's voice assistant asks to navigate to "geo:0,0?q=NAME": the car's search lists the saved place of that name. */
    @Test
    public void theCarsVoiceSearchListsTheSavedPlaceItNames() throws Exception {
        user.start();
        BookmarkMapper.Companion.getInstance().processLocal(Collections.singletonList(new BookmarkWithOperation(
                DataChangeOperation.ADD, new Bookmark(DestinationType.POI, 703, new GeoPoint(25.2958, 51.5392), "Dune"))));
        TestScreenManager screens = connectCar();
        ((WainCarAppSession) AndroidAutoManager.INSTANCE.getNavigationHandler())
                .onNewIntent(new Intent(CarContext.ACTION_NAVIGATE, Uri.parse("geo:0,0?q=Dune")));
        wait(1);
        assertEquals("Dune", title(((SearchTemplate) settle(screens)).getItemList(), 0));
    }

    /** Job 38: with the phone's screens in the background, a connected car's own syncs run; they stop when it leaves. */
    @Test
    public void theCarsOwnSyncsRunWhileItIsConnected() throws Exception {
        AppLauncher phone = user.start();
        EventBus.getDefault().post(new AppEnteredBackgroundEvent());
        connectCar();
        java.util.List<scheduler.PeriodicWorker> syncs = androidauto2.AndroidAutoBridge.INSTANCE.getWorkers();
        phone.until(() -> syncs.stream().allMatch(w -> w.started));
        assertTrue(!syncs.isEmpty() && syncs.stream().allMatch(w -> w.started));
        session.moveToState(Lifecycle.State.DESTROYED);
        session = null;
        gpsService.destroy();
        assertTrue(syncs.stream().noneMatch(w -> w.started));
    }

    /**
     * Jobs 38, 40: a user who allowed only the approximate location on the phone connects the car. Its
     * permission screen's prompt (the app's own permission activity on the phone) grants the precise
     * location: the car's screen closes and the car's location service starts.
     */
    @Test
    public void grantingLocationThroughTheCarsPromptStartsTheCarsLocationService() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("user_accepted_terms", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        AppLauncher phone = user.firstStart();
        TestScreenManager screens = startCarSession();
        MessageTemplate prompt = (MessageTemplate) screens.getTop().onGetTemplate();
        click(prompt.getActions().get(0));
        phone.follow(500);
        phone.step("allow");
        phone.follow(500);
        gpsService = gpsFix(AndroidAutoForegroundService.class);
        assertTrue(String.valueOf(screens.getTop()), screens.getTop() instanceof LandingScreen);
    }



    /** The location service the app started, given a GPS fix in Doha. */
    private static <T extends BaseLocationService> ServiceController<T> gpsFix(Class<T> type) throws Exception {
        Location fix = new Location("gps");
        fix.setLatitude(25.2854);
        fix.setLongitude(51.5310);
        fix.setTime(System.currentTimeMillis());
        return gpsFix(type, fix);
    }

    /** The location service the app started, given the fix. */
    private static <T extends BaseLocationService> ServiceController<T> gpsFix(Class<T> type, Location fix) throws Exception {
        Intent started = null;
        for (int i = 0; i < 30 && (started == null || !type.getName().equals(started.getComponent().getClassName())); i++) {
            Thread.sleep(100);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("no location service " + type.getSimpleName(), started);
        ServiceController<T> service = Robolectric.buildService(type, started).create().startCommand(0, 1);
        service.get().onNewLocation(fix);
        return service;
    }

    /**
     * Job 30: the Stadiums micro-app maps the server's stadiums; a tapped stadium's menu shows its
     * parkings from the stadium's model, and its directions preview the routes to that parking type.
     * A parking tapped in the menu is navigated to; driving into its area (the server's border) ends
     * navigation and saves the parking, and leaving the app tells so in a notification.
     */
    @Test
    public void theStadiumsMenuPreviewsAParkingTypesRoutesAndNavigatingIntoAParkingSavesIt() throws Exception {
        AppLauncher l = user.start();
        l.follow(2000);
        gpsFix(NormalLocationService.class);
        StadiumMapActivity stadiums = (StadiumMapActivity) ServicesJobsTest.openMicroApp(l, "Stadiums");
        MapFragment map = stadiums.getMapFragment();
        // The map shows the two stadiums of the server's list.
        for (int i = 0; i < 100 && ServicesJobsTest.shown(l.root(), "STADIUMS_LAYER_ID") < 2; i++) {
            Thread.sleep(100);
            l.follow(100);
        }
        // The user taps Khalifa stadium's symbol (zoomed in on it).
        MapSymbol khalifa = map.getLayerRegistry().findSymbolLayer("STADIUMS_LAYER_ID").getMapSymbolLayer().getMapSymbols()
                .stream().filter(s -> "Khalifa".equals(s.getNameEn())).findFirst().get();
        Point at = Point.fromLngLat(khalifa.getLongitude(), khalifa.getLatitude());
        map.getMapboxMap().setCamera(new CameraOptions.Builder().center(at).zoom(16.0).build());
        for (OnMapClickListener listener : map.getMapboxMap().mapClickListeners) listener.onMapClick(at);
        // The stadium's model comes on the app's shared background threads, which earlier tests' calls may still hold.
        for (int i = 0; i < 700 && !l.texts().contains("Aspire P1"); i++) {
            Thread.sleep(100);
            l.follow(100);
        }
        assertTrue(l.texts() + " " + map.getMapboxMap().mapClickListeners,
                l.texts().containsAll(java.util.Arrays.asList("Spectators", "Media", "Hospitality", "Aspire P1")));
        // The menu shows the stadium's seating image, loaded from the server.
        coil3.memory.MemoryCache images = coil3.SingletonImageLoader.get(stadiums).getMemoryCache();
        l.until(() -> images.getKeys().stream().anyMatch(k -> k.getKey().endsWith("/images/stadium-seating.png")));
        assertTrue(String.valueOf(images.getKeys()), images.getKeys().stream().anyMatch(k -> k.getKey().endsWith("/images/stadium-seating.png")));

        // The user leaves the app (home) as soon as the route preview shows, before its map has loaded, and comes back.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(android.app.Activity shown) {
                if (!(shown instanceof NavigationPreviewActivity)) return;
                RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(this);
                new android.os.Handler(Looper.getMainLooper()).postAtFrontOfQueue(l::home);
            }
            public void onActivityCreated(android.app.Activity a, android.os.Bundle state) { }
            public void onActivityStarted(android.app.Activity a) { }
            public void onActivityPaused(android.app.Activity a) { }
            public void onActivityStopped(android.app.Activity a) { }
            public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle state) { }
            public void onActivityDestroyed(android.app.Activity a) { }
        });
        l.step("click:" + stadiums.getString(R.string.navigations));
        assertTrue(String.valueOf(l.current()), l.current() instanceof NavigationPreviewActivity);
        // The stand-in's route to the stadium's spectators' parking (Aspire P1), with its distance: the user picks it.
        for (int i = 0; i < 100 && l.texts().stream().noneMatch(t -> t.matches("[0-9.]+ km")); i++) {
            Thread.sleep(100);
            l.follow(100);
        }
        // Back in the app, the preview's map marks the route's start and the stadium.
        assertEquals(l.texts().toString(), 3, ServicesJobsTest.shown(l.root(), "navigation_preview_symbol_"));
        View route = ServicesJobsTest.find(l.root(), TextView.class, l.texts().stream().filter(t -> t.matches("[0-9.]+ km")).findFirst().get());
        while (!route.hasOnClickListeners()) route = (View) route.getParent();
        route.performClick();
        l.follow(1000);
        assertTrue(l.texts().toString(), l.texts().stream().anyMatch(t -> t.startsWith("Aspire")));
        // The parking's card (its name, free share and minutes) shows above the route boxes.
        android.graphics.Rect card = new android.graphics.Rect(), routes = new android.graphics.Rect();
        l.root().findViewById(R.id.view_059f).getGlobalVisibleRect(card);
        l.root().findViewById(R.id.route_boxes).getGlobalVisibleRect(routes);
        assertTrue(card + " " + routes + " " + l.texts(), card.bottom <= routes.top
                && l.texts().containsAll(java.util.Arrays.asList("Aspire ..", "37%", "6min")));

        // The preview's bottom button reads Close and returns to the menu, where the user taps the parking itself: navigation to it starts.
        SavedParkingDataSource.getInstance().set(null);
        TextView close = l.root().findViewById(R.id.view_0292);
        assertEquals(stadiums.getString(R.string.close), close.getText().toString());
        l.fingerTap(close);
        AddressesAndBookmarksJobsTest.tap(l.root(), "Aspire P1");
        l.until(() -> l.current() instanceof StadiumNavigationActivity);
        assertTrue(String.valueOf(l.current()), l.current() instanceof StadiumNavigationActivity);
        // The car drives up to the parking and into its area: navigation ends, and the next fix there saves the parking.
        ServiceController<NavigationForegroundService> gps = gpsFix(NavigationForegroundService.class);
        gps.get().onNewLocation(driving(25.2650, 51.4420));
        gps.get().onNewLocation(driving(25.2650, 51.4450));
        l.until(() -> !(l.current() instanceof StadiumNavigationActivity));
        gps.get().onNewLocation(driving(25.2651, 51.4451));
        l.until(() -> SavedParkingDataSource.getInstance().getSavedParking() != null);
        SavedParking saved = SavedParkingDataSource.getInstance().getSavedParking();
        assertTrue(l.current() + " " + saved, saved != null && "Aspire P1".equals(saved.getName())
                && Math.abs(saved.getLocation().getLatitude() - 25.2651) < 1e-6);
        // The user leaves the app: a notification tells that the parking was saved.
        EventBus.getDefault().post(new AppEnteredBackgroundEvent());
        assertEquals(stadiums.getString(R.string.transports_parking_save_alert), String.valueOf(shadowOf(shadowOf(stadiums
                .getSystemService(android.app.NotificationManager.class)).getNotification(28112022)).getContentTitle()));
        gps.destroy();
    }

    /** A driving GPS fix (precise, with speed and bearing) at the point. */
    private static Location driving(double lat, double lng) {
        Location fix = new Location("fused");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setAccuracy(5);
        fix.setSpeed(8);
        fix.setBearing(90);
        return fix;
    }

    @Test
    public void theCarShowsLandingSearchBookmarksRoutesAndGuidance() throws Exception {
        AppLauncher phone = user.start();
        // The phone has its search categories (the Home tab's row) and a fix when the car connects.
        phone.until(() -> phone.texts().contains("Restaurants"));
        gpsFix(NormalLocationService.class);
        // A place the user saved on the phone.
        BookmarkMapper.Companion.getInstance().processLocal(Collections.singletonList(new BookmarkWithOperation(
                DataChangeOperation.ADD, new Bookmark(DestinationType.POI, 702, new GeoPoint(25.2958, 51.5392), "Museum"))));
        TestScreenManager screens = connectCar();
        NavigationTemplate landing = (NavigationTemplate) screens.getTop().onGetTemplate();

        click(landing.getActionStrip().getActions().get(2));
        assertEquals("Museum", title(((ListTemplate) settle(screens)).getSingleList(), 0));

        // The shortcuts (the strip's titled action) list the server's search categories, each with its loaded icon.
        click(landing.getActionStrip().getActions().get(3));
        androidx.car.app.model.GridTemplate shortcuts = (androidx.car.app.model.GridTemplate) screens.getTop().onGetTemplate();
        for (int i = 0; i < 100 && shortcuts.isLoading(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shortcuts = (androidx.car.app.model.GridTemplate) screens.getTop().onGetTemplate();
        }
        assertEquals("Stadiums", String.valueOf(((androidx.car.app.model.GridItem) shortcuts.getSingleList().getItems().get(0)).getTitle()));

        click(landing.getActionStrip().getActions().get(1));
        // The saved place that matches comes first, though it has no distance of its own.
        ((SearchTemplate) screens.getTop().onGetTemplate()).getSearchCallbackDelegate().sendSearchTextChanged("Museum", new OnDoneCallback() { });
        assertEquals("Museum", title(((SearchTemplate) settle(screens)).getItemList(), 0));
        ((SearchTemplate) screens.getTop().onGetTemplate()).getSearchCallbackDelegate().sendSearchTextChanged("Souq", new OnDoneCallback() { });
        assertEquals("Souq Waqif", title(((SearchTemplate) settle(screens)).getItemList(), 0));

        click(((SearchTemplate) screens.getTop().onGetTemplate()).getItemList().getItems().get(0));
        MapTemplate details = (MapTemplate) screens.getTop().onGetTemplate();
        assertEquals("Souq Waqif", details.getPane().getRows().get(0).getTitle().toString());
        click(details.getPane().getActions().get(1));
        RoutePreviewNavigationTemplate preview = (RoutePreviewNavigationTemplate) settle(screens);
        assertEquals(1, preview.getItemList().getItems().size());

        click(details.getPane().getActions().get(0));
        assertTrue(String.valueOf(screens.getTop()), screens.getTop() instanceof NavigationScreen);
        assertTrue(settle(screens) instanceof NavigationTemplate);
        // A route element with an exit, as the route engine posts it: the cue starts with the exit sign, its text in the sign's font.
        EventBus.getDefault().post(new NavigationUiInfoEvent(300, 900L, 60L, "Take the exit", R.drawable.car_exit_sign, true, "Exit 12"));
        RoutingInfo guidance = (RoutingInfo) ((NavigationTemplate) screens.getTop().onGetTemplate()).getNavigationInfo();
        assertEquals("Exit 12 Take the exit", String.valueOf(guidance.getCurrentStep().getCue()));
    }

    @Test
    public void whileTheCarNavigatesThePhoneShowsTheBlockerAndTheCarsLocationService() throws Exception {
        AppLauncher phone = user.start();
        TestScreenManager screens = connectCar();
        assertEquals(gps.getString(R.string.android_auto_notification_title),
                shadowOf(shadowOf(gps).getLastForegroundNotification()).getContentTitle().toString());
        // The car asks to navigate to a point (as its voice assistant does), and the driver starts.
        Intent navigate = new Intent(CarContext.ACTION_NAVIGATE, Uri.parse("geo:25.2958,51.5392"));
        ((androidauto.WainCarAppSession) androidauto.AndroidAutoManager.INSTANCE.getNavigationHandler()).onNewIntent(navigate);
        click(((MapTemplate) screens.getTop().onGetTemplate()).getPane().getActions().get(0));
        for (int i = 0; i < 50 && !(phone.current() instanceof EmptyAndroidAutoActivity); i++) {
            Thread.sleep(100);
            phone.follow(100);
        }
        assertTrue(String.valueOf(phone.current()), phone.current() instanceof EmptyAndroidAutoActivity);
    }

    /**
     * Job 38: the car navigates north along Salwa Road past the server's cameras 9002 and 9003. The
     * driver dismisses 9002's alert on the car's screen; 9003, further on, still gets its alert.
     */
    @Test
    public void aDismissedCameraAlertLeavesTheNextCameraItsAlert() throws Exception {
        AppLauncher phone = user.start();
        TestScreenManager screens = connectCar();
        // The car host's alerts, as the host is asked to show them.
        java.util.List<androidx.car.app.model.Alert> alerts = new java.util.concurrent.CopyOnWriteArrayList<>();
        car.overrideCarService(androidx.car.app.AppManager.class, new androidx.car.app.AppManager(car,
                new androidx.car.app.HostDispatcher(), car.getLifecycleOwner().getLifecycle()) {
            @Override
            public void showAlert(androidx.car.app.model.Alert alert) {
                alerts.add(alert);
            }
        });
        phone.until(() -> !seldabex.SeldaBexManager.INSTANCE.getAllSpeedCameras().isEmpty());
        java.util.function.IntFunction<Location> north = metres -> {
            Location fix = driving(25.2500 + metres / 110_800.0, 51.4700);
            fix.setBearing(0);
            return fix;
        };
        gps.onNewLocation(north.apply(-500));
        ((WainCarAppSession) AndroidAutoManager.INSTANCE.getNavigationHandler())
                .onNewIntent(new Intent(CarContext.ACTION_NAVIGATE, Uri.parse("geo:25.2600,51.4700")));
        click(((MapTemplate) screens.getTop().onGetTemplate()).getPane().getActions().get(0));
        settle(screens);
        int metres = -500;
        for (; metres < 0 && alerts.isEmpty(); metres += 100) drive(phone, north.apply(metres));
        assertEquals(alerts.toString(), 9002, alerts.get(alerts.size() - 1).getId());
        // The driver taps the alert's dismiss action; the host closes it as by the user's action.
        androidx.car.app.model.Alert shown = alerts.get(alerts.size() - 1);
        click(shown.getActions().get(0));
        shown.getCallbackDelegate().sendCancel(androidx.car.app.model.AlertCallback.REASON_USER_ACTION, new OnDoneCallback() { });
        for (; metres <= 600 && alerts.stream().noneMatch(a -> a.getId() == 9003); metres += 100) drive(phone, north.apply(metres));
        assertTrue(alerts.toString(), alerts.stream().anyMatch(a -> a.getId() == 9003));
    }

    /**
     * Jobs 38, 39: the car connects while the phone navigates to the museum. The car shows its
     * navigation screen and the phone its blocker, whose time left falls as the car drives on; on the
     * stretch the server has lanes for, the car shows them with their instruction.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = DrivingJobsTest.PlayServicesSettings.class)
    public void aCarConnectedWhileThePhoneNavigatesTakesOverTheTrip() throws Exception {
        AppLauncher phone = user.start();
        ServiceController<NavigationForegroundService> navigation = DrivingJobsTest.navigateToTheMuseum(phone);
        navigation.get().onNewLocation(DrivingJobsTest.fix(1));
        TestScreenManager screens = startCarSession();
        phone.until(() -> screens.getTop() instanceof NavigationScreen && phone.current() instanceof EmptyAndroidAutoActivity);
        assertTrue(String.valueOf(screens.getTop()), screens.getTop() instanceof NavigationScreen);
        assertTrue(String.valueOf(phone.current()), phone.current() instanceof EmptyAndroidAutoActivity);
        // The car's location service drives on along the road.
        gpsService = gpsFix(AndroidAutoForegroundService.class, DrivingJobsTest.fix(2));
        for (int i = 3; i <= 5; i++) drive(phone, i);
        int minutes = DrivingJobsTest.minutesLeft(phone.texts());
        for (int i = 6; i <= 10; i++) drive(phone, i);
        phone.until(() -> guidance(screens) != null && guidance(screens).getCurrentStep() != null
                && guidance(screens).getCurrentStep().getLanesImage() != null);
        assertEquals("Keep straight", String.valueOf(guidance(screens).getCurrentStep().getCue()));
        assertNotNull(guidance(screens).getCurrentStep().getLanesImage());
        for (int i = 11; i <= 30; i++) drive(phone, i);
        assertTrue(minutes + " then " + phone.texts(), DrivingJobsTest.minutesLeft(phone.texts()) < minutes);
        // The car leaves: back on the phone's navigation, the user ends it.
        session.moveToState(Lifecycle.State.DESTROYED);
        session = null;
        gpsService.destroy();
        phone.until(() -> phone.current() instanceof ConsumerNavigationActivity);
        phone.current().finish();
        phone.follow(500);
        navigation.destroy();
    }

    /** The guidance the car's screen shows, if it shows guidance. */
    private static RoutingInfo guidance(TestScreenManager screens) {
        androidx.car.app.model.Template shown = screens.getTop().onGetTemplate();
        return shown instanceof NavigationTemplate && ((NavigationTemplate) shown).getNavigationInfo() instanceof RoutingInfo
                ? (RoutingInfo) ((NavigationTemplate) shown).getNavigationInfo() : null;
    }

    /** The car's location service gets the i-th fix along the road to the museum. */
    private void drive(AppLauncher phone, int i) throws InterruptedException {
        gpsService.get().onNewLocation(DrivingJobsTest.fix(i));
        Thread.sleep(100);
        phone.follow(1000);
    }

    /** The car's location service gets the fix; the app runs on for 5 s (past detection's 4 s pause after a camera). */
    private void drive(AppLauncher phone, Location fix) throws InterruptedException {
        gps.onNewLocation(fix);
        Thread.sleep(100);
        phone.follow(5000);
    }

    /** The car host's click on an action or a row. */
    private static void click(Object item) {
        OnClickDelegate d = item instanceof Action ? ((Action) item).getOnClickDelegate() : ((Row) item).getOnClickDelegate();
        d.sendClick(new OnDoneCallback() {
            @Override
            public void onFailure(androidx.car.app.serialization.Bundleable response) {
                throw new AssertionError("the car's click failed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The top screen's template once the phone has answered it (up to 5 s). */
    private static androidx.car.app.model.Template settle(TestScreenManager screens) throws InterruptedException {
        androidx.car.app.model.Template shown = screens.getTop().onGetTemplate();
        for (int i = 0; i < 50 && shown.toString().contains("loading") | isLoading(shown); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = screens.getTop().onGetTemplate();
        }
        return shown;
    }

    private static boolean isLoading(androidx.car.app.model.Template t) {
        if (t instanceof ListTemplate) return ((ListTemplate) t).isLoading();
        if (t instanceof SearchTemplate) return ((SearchTemplate) t).isLoading() || ((SearchTemplate) t).getItemList() == null
                || title(((SearchTemplate) t).getItemList(), 0).equals(RuntimeEnvironment.getApplication().getString(R.string.search_hint));
        if (t instanceof RoutePreviewNavigationTemplate) return ((RoutePreviewNavigationTemplate) t).isLoading();
        if (t instanceof NavigationTemplate && ((NavigationTemplate) t).getNavigationInfo() instanceof RoutingInfo) {
            return ((RoutingInfo) ((NavigationTemplate) t).getNavigationInfo()).isLoading();
        }
        return false;
    }

    private static String title(ItemList list, int index) {
        return String.valueOf(((Row) list.getItems().get(index)).getTitle());
    }

}
