package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.preference.PreferenceManager;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.pushwoosh.Pushwoosh;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.alerts.AutomaticGeofenceBackgroundUpdateWorker;
import com.zendanex.itraffic.alerts.ManualGeofenceBackgroundUpdateWorker;
import com.zendanex.itraffic.location.NormalLocationService;
import com.zendanex.itraffic.location.VoiceAlertsForegroundService;
import com.zendanex.itraffic.location.WainVehicleTransitionsReceiver;
import com.zendanex.msgcommons.permission.PermissionsActivity;

import de.mrapp.android.bottomsheet.BottomSheet;
import de.mrapp.android.bottomsheet.view.DraggableView;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The jobs the app starts in the background after its start (location, alerts, push, sync, analytics, logs). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    private final ReturningUser user = new ReturningUser();
    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void stop() throws Exception {
        user.stop();
        // A forced-update request is kept (sticky) for the screens until the process ends.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(events.ServerReportedErrorEvent.class);
    }

    /** Lets the app run (main looper and its background threads) until the condition holds or 15 s pass. */
    private static void until(AppLauncher l, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            l.follow(0);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Intent startedService(Class<?> type) {
        Intent s;
        while ((s = shadowOf(context).getNextStartedService()) != null) {
            if (s.getComponent().getClassName().equals(type.getName())) return s;
        }
        return null;
    }

    /**
     * The periodic syncs remember their last run in the process; a test process keeps them across
     * tests, so each start begins as a new process would (nothing run yet).
     */
    private static void newProcess() throws Exception {
        java.lang.reflect.Field workers = com.zendanex.itraffic.data.DataManager.class.getDeclaredField("workers");
        workers.setAccessible(true);
        for (Object worker : (java.util.List<?>) workers.get(com.zendanex.itraffic.data.DataManager.INSTANCE)) {
            ((scheduler.PeriodicWorker) worker).lastRunTime = 0;
        }
    }

    private static String text(java.io.File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()));
        } catch (java.io.IOException missing) {
            return "";
        }
    }

    private String prefs(String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    // Job 3: a user without location access is asked for it on the permissions screen after start.
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void withoutLocationAccessThePermissionsScreenAsksForIt() throws Exception {
        AppLauncher l = user.start();
        shadowOf(context).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        l.follow(2000);
        assertTrue(String.valueOf(l.current()), l.current() instanceof PermissionsActivity);
        assertTrue(l.texts().toString(), l.texts().contains(context.getString(R.string.permission_location_request_title)));
        // The location service is on: its row shows "Allowed" beside its texts, not over them.
        View row = (View) EventsAndReportsJobsTest.shownView(l.root(), context.getString(R.string.permission_gps_title)).getParent();
        android.graphics.Rect done = EventsAndReportsJobsTest.bounds(row.findViewById(R.id.permission_allowed_done));
        assertTrue(row.findViewById(R.id.permission_allowed_done).isShown()
                && !android.graphics.Rect.intersects(done, EventsAndReportsJobsTest.bounds(row.findViewById(R.id.txt_title)))
                && !android.graphics.Rect.intersects(done, EventsAndReportsJobsTest.bounds(row.findViewById(R.id.txt_description))));
        l.step("allow");
        assertTrue(String.valueOf(l.current()), !(l.current() instanceof PermissionsActivity));
    }

    // Job 40: at start, in the foreground, the app runs its normal location service.
    @Test
    public void startingTheAppRunsTheNormalLocationService() throws Exception {
        user.start();
        assertTrue(startedService(NormalLocationService.class) != null);
    }

    // Job 14: speed-camera alerts enabled in More; in a vehicle, a fix approaching a camera the
    // server gave plays its alert and the voice-alerts notification tells of it; in navigation the
    // navigation screen shows a camera's card, clear of the speed, its sign and a report's card.
    @Test
    @Config(shadows = DrivingJobsTest.PlayServicesSettings.class)
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void speedCameraAlertsRunInAVehicleOnceEnabledInMore() throws Exception {
        newProcess();
        // Another user's report lies on the road 200 m past the server's camera 9002.
        com.google.gson.JsonObject report = DrivingJobsTest.report(user, 25.2518, 51.4700);
        AppLauncher l = user.start();
        l.step("click:settings_tab_navigation");
        find(l.root(), Switch.class).performClick();
        l.follow(500);
        assertTrue(l.texts().toString(), l.texts().contains(context.getString(R.string.camera_sound_title)));
        l.step("click:" + context.getString(R.string.positive_save));
        assertTrue(find(l.root(), Switch.class).isChecked());
        java.util.List<ShadowMediaPlayer> players = new java.util.concurrent.CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        ActivityTransitionEvent enter = new ActivityTransitionEvent(DetectedActivity.IN_VEHICLE,
                ActivityTransition.ACTIVITY_TRANSITION_ENTER, SystemClock.elapsedRealtimeNanos());
        Intent transition = new Intent("com.zendanex.msglocationservices.TRANSITIONS_RECEIVER_ACTION")
                .setClass(context, WainVehicleTransitionsReceiver.class)
                .putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT",
                        SafeParcelableSerializer.serializeToBytes(new ActivityTransitionResult(Collections.singletonList(enter))));
        context.sendBroadcast(transition);
        l.follow(500);
        Intent voice = startedService(VoiceAlertsForegroundService.class);
        assertTrue(voice != null);
        VoiceAlertsForegroundService service = Robolectric.buildService(VoiceAlertsForegroundService.class, voice).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("speed_camera_channel", shown.getChannelId());
        assertEquals("CAMERA_SETTINGS_SCREEN", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("SHOW_CAMERA_SETTINGS_SCREEN"));

        // Driving east at 25 m/s (91 km/h) towards the server's camera 9001 (80 km/h, facing east).
        until(l, () -> !seldabex.SeldaBexManager.INSTANCE.getAllSpeedCameras().isEmpty());
        java.util.function.IntFunction<Location> west = metres -> {
            Location fix = new Location("fused");
            fix.setLatitude(25.2900);
            fix.setLongitude(51.5200 - metres / 100_650.0);
            fix.setAccuracy(5);
            fix.setSpeed(25);
            fix.setBearing(90);
            fix.setTime(System.currentTimeMillis());
            return fix;
        };
        for (int metres = 500; metres >= 200; metres -= 100) service.onNewLocation(west.apply(metres));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.function.Supplier<String> text = () -> shadowOf(notifications).getNotification(1) == null ? null
                : String.valueOf(shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
        BooleanSupplier played = () -> players.stream().anyMatch(p -> p.getSourceResId() == R.raw.speed_camera_voice
                && p.getState() != ShadowMediaPlayer.State.PREPARED);
        until(l, () -> played.getAsBoolean() && context.getString(R.string.camera_detected_text).equals(text.get()));
        assertTrue(played.getAsBoolean());
        assertEquals(context.getString(R.string.camera_detected_text), text.get());

        // Navigation starts 500 m before the server's camera 9002 (100 km/h, facing north and south, heard in
        // navigation only): the navigation screen shows the camera's card with its limit on the first fix,
        // before the speed and its sign.
        java.util.function.IntFunction<Location> south = metres -> {
            Location fix = west.apply(0);
            fix.setLatitude(25.2500 - metres / 110_800.0);
            fix.setLongitude(51.4700);
            fix.setBearing(0);
            return fix;
        };
        org.robolectric.android.controller.ServiceController<com.zendanex.msgnavigationservices.services.NavigationForegroundService> gps =
                DrivingJobsTest.navigate(l, south.apply(500), "25.2600,51.4700");
        int metres = 500;
        for (; metres >= 100 && l.root().findViewById(R.id.itemNotificationCardView) == null; metres -= 100) {
            gps.get().onNewLocation(south.apply(metres));
            l.follow(1000);
        }
        View card = l.root().findViewById(R.id.itemNotificationCardView);
        assertTrue(l.texts().toString(), card != null && card.isShown() && EventsAndReportsJobsTest.shownView(card, "100") != null);
        java.util.function.ToIntFunction<View> image = c -> shadowOf(((android.widget.ImageView) c.findViewById(R.id.itemNotificationImageView)).getDrawable()).getCreatedFromResId();
        assertEquals(R.drawable.marker_camera, image.applyAsInt(card));
        assertFalse(l.root().findViewById(R.id.helpButton).isShown());
        // On the map the camera's place is a mark with its limit on it.
        View mark = l.root().findViewById(R.id.yoyo_animation), limit = ((View) mark.getParent()).findViewById(R.id.centerName);
        assertTrue(mark.isShown() && ((android.widget.ImageView) mark).getDrawable() != null && mark.getWidth() > 0 && mark.getHeight() > 0
                && "100".contentEquals(((android.widget.TextView) limit).getText()) && EventsAndReportsJobsTest.bounds(mark).contains(EventsAndReportsJobsTest.bounds(limit)));
        // On the next fix the speed and its sign show, and the report, 600 m on, gets its card. The camera's
        // card stays below the speed and its sign, the report's below it; each is clear of them, of the
        // other, the Voice control and the lower bar.
        gps.get().onNewLocation(south.apply(metres));
        l.follow(2000);
        View speed = l.root().findViewById(R.id.textSpeed), sign = l.root().findViewById(R.id.helpButton), control = l.root().findViewById(R.id.voiceStatus),
                lower = l.root().findViewById(R.id.lowerBar), crowd = l.root().findViewById(R.id.layout_container);
        assertTrue(((android.widget.TextView) speed).length() > 0 && sign.isShown() && l.texts().contains("Minor accident"));
        DrivingJobsTest.assertClear(card, speed, sign, control, lower, crowd);
        DrivingJobsTest.assertClear(crowd, speed, sign, control, lower, l.root().findViewById(R.id.notification_wrapper));
        // A finger's tap at the report's thumbs-down reaches the server; the report's card leaves.
        l.fingerTap(l.root().findViewById(R.id.down_vote));
        l.until(() -> report.get("downvotesCount").getAsInt() == 1);
        assertEquals(report.toString(), 1, report.get("downvotesCount").getAsInt());
        assertTrue(card.isShown() && l.root().findViewById(R.id.down_vote) == null);
        // Driven past, its card counts down its 3 s and leaves (frames come at the clock's pace); the
        // route's next camera, 9003 (60 km/h, 665 m on), then gets its own card.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        View countdown = card.findViewById(R.id.expiryProgress);
        for (; metres >= -300 && !countdown.isShown(); metres -= 100) {
            gps.get().onNewLocation(south.apply(metres));
            l.follow(1000);
        }
        l.follow(1000);
        assertTrue(card.isShown() && countdown.isShown());
        l.follow(1500);
        assertFalse(card.isShown());
        // 9003's alert plays for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        for (; metres >= -500 && EventsAndReportsJobsTest.shownView(l.root(), "60") == null; metres -= 100) {
            gps.get().onNewLocation(south.apply(metres));
            l.follow(1000);
        }
        card = l.root().findViewById(R.id.itemNotificationCardView);
        assertTrue(l.texts().toString(), card != null && card.isShown() && EventsAndReportsJobsTest.shownView(card, "60") != null);
        assertEquals(R.drawable.marker_camera, image.applyAsInt(card));
        // Muted while 9003's alert plays, the alert stops and gives its audio focus back.
        ShadowMediaPlayer alert = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, alert.getState());
        org.robolectric.shadows.ShadowAudioManager audio = shadowOf((android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        // The earlier alerts gave their focus back when they ended; only a return from now on counts.
        org.robolectric.util.ReflectionHelpers.setField(audio, "lastAbandonedAudioFocusRequest", null);
        l.step("click:voiceStatus");
        l.step("click:soundMute");
        android.media.AudioFocusRequest given = audio.getLastAbandonedAudioFocusRequest();
        assertTrue(alert.getState() != ShadowMediaPlayer.State.STARTED && given != null && "single mp".equals(org.robolectric.util.ReflectionHelpers
                .getField(org.robolectric.util.ReflectionHelpers.callInstanceMethod(given, "getOnAudioFocusChangeListener"), "tag")));
        l.current().finish();
        l.follow(500);
        gps.destroy();
    }

    // Job 15: at start the geofences come from the server (automatic rules kept, manual ones as the
    // push tag after the first fix); in the background the workers update them.
    @Test
    public void geofencesAreUpdatedInTheForegroundAndByTheBackgroundWorkers() throws Exception {
        AppLauncher l = user.start();
        until(l, () -> prefs("GEOFENCES_FOR_AUTOMATIC_ALERTS") != null);
        assertTrue(String.valueOf(prefs("GEOFENCES_FOR_AUTOMATIC_ALERTS")), String.valueOf(prefs("GEOFENCES_FOR_AUTOMATIC_ALERTS")).contains("stadium-1"));

        NormalLocationService gps = Robolectric.buildService(NormalLocationService.class).create().get();
        Location here = new Location("fused");
        here.setLatitude(25.2640);
        here.setLongitude(51.4480);
        here.setTime(System.currentTimeMillis());
        gps.onNewLocation(here);
        until(l, () -> Pushwoosh.getInstance().getTags().containsKey("manual_geofences"));
        assertTrue(String.valueOf(Pushwoosh.getInstance().getTags()), Pushwoosh.getInstance().getTags().containsKey("manual_geofences"));

        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("GEOFENCES_FOR_AUTOMATIC_ALERTS").commit();
        assertEquals(ListenableWorker.Result.success(), TestWorkerBuilder.from(context, AutomaticGeofenceBackgroundUpdateWorker.class,
                Executors.newSingleThreadExecutor()).build().doWork());
        assertTrue(prefs("GEOFENCES_FOR_AUTOMATIC_ALERTS") != null);
        assertEquals(ListenableWorker.Result.success(), TestWorkerBuilder.from(context, ManualGeofenceBackgroundUpdateWorker.class,
                Executors.newSingleThreadExecutor()).build().doWork());
    }

    // Job 41: with notifications allowed, the start registers the device for push in its language.
    @Test
    public void startingTheAppRegistersForPush() throws Exception {
        int before = Pushwoosh.getInstance().getRegistrations();
        AppLauncher l = user.start();
        until(l, () -> Pushwoosh.getInstance().getRegistrations() > before);
        assertEquals(before + 1, Pushwoosh.getInstance().getRegistrations());
        assertEquals("en", Pushwoosh.getInstance().getLanguage());
    }

    // Job 41: a tapped push opens Pushwoosh's handler activity with the push's bundle; the library
    // hands the payload on to the main screen (its <package>.MESSAGE action), which shows its header
    // and title.
    @Test
    public void aTappedPushShowsItsHeaderAndTitleOnTheMainScreen() throws Exception {
        AppLauncher l = user.start();
        l.step("push:Road closure=Corniche closed tonight");
        assertTrue(String.valueOf(l.current()), l.current() instanceof com.zendanex.itraffic.modules.main.activity.MainActivity);
        assertTrue(l.texts().toString(), l.texts().containsAll(java.util.Arrays.asList("Road closure", "Corniche closed tonight")));
    }

    // Job 44: the server's config reaches the app at start.
    @Test
    public void startingTheAppTakesTheServersConfig() throws Exception {
        newProcess();
        AppLauncher l = user.start();
        until(l, () -> app.config2.ConfigRepository.instance.get() != null);
        com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity config =
                (com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity) app.config2.ConfigRepository.instance.get();
        assertEquals(Integer.valueOf(60), config.getManualGeofencesUpdateRateBackgroundMinutes());
        // The map style's layer config for this app version, not the bundled one.
        until(l, () -> app.mapstyle.MapStyleConfigRepository.Companion.getDEFAULT().findCurrentLayerNames("road-primary").contains("road-primary-v3"));
        assertEquals(java.util.Arrays.asList("road-primary-v3", "road-primary-casing"),
                app.mapstyle.MapStyleConfigRepository.Companion.getDEFAULT().findCurrentLayerNames("road-primary"));
        // The POI configs, one with an external link, serialize as they declare.
        until(l, () -> poi2.PoiConfigCache.Companion.getPoiIdMap() != null && poi2.PoiConfigCache.Companion.getPoiIdMap().containsKey(102));
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(poi2.PoiConfigCache.Companion.getPoiIdMap().get(102));
    }

    // Job 48: the settings the QDS server sent outlive the process; a first run has the defaults.
    @Test
    public void theQdsServersSettingsOutliveTheProcess() {
        app.qds.QdsModel model = new app.qds.QdsModel(context, "user");
        assertEquals(5, model.getLocationRefreshIntervalInSeconds());
        model.saveSettings(Collections.singletonMap("UT", "12"));
        assertEquals(12, new app.qds.QdsModel(context, "user").getLocationRefreshIntervalInSeconds());
    }

    // Job 44: on a first run, a server that no longer serves this version has the app ask for an update.
    @Test
    public void aFirstRunOfAnOutdatedAppShowsTheForcedUpdateDialog() throws Exception {
        user.backend.minimumAppVersion = "9.0";
        newProcess();
        AppLauncher l = user.firstStart();
        for (String step : "click:Get started;click:Continue;allow;click:Continue;allow".split(";")) l.step(step);
        String title = context.getString(R.string.dialog_outdated_title_forced);
        until(l, () -> l.texts().contains(title));
        assertTrue(l.texts().toString(), l.texts().contains(title) && l.texts().contains("A newer version of the app is required"));
    }

    // Jobs 43, 44: behind the forced-update dialog (no configuration answer) the syncs keep the rates
    // of the configuration the app bundles, so the server is asked a few times, not back to back.
    @Test
    public void behindTheForcedUpdateDialogTheSyncsKeepTheirPace() throws Exception {
        user.backend.minimumAppVersion = "99.0";
        newProcess();
        AppLauncher l = user.start();
        String title = context.getString(R.string.dialog_outdated_title_forced);
        until(l, () -> l.texts().contains(title));
        // The start's first syncs may still be on their way on a slow machine: they go first, then
        // 3 s are counted, as the app's syncs count them (their executor keeps real time).
        int before = 0;
        for (int i = 0; i < 60; i++) {
            if (i == 30) before = user.backend.requests.get();
            Thread.sleep(100);
            l.follow(0);
        }
        int made = user.backend.requests.get() - before;
        // Back to back, they were hundreds.
        assertTrue(made + " requests in 3 s", l.texts().contains(title) && made < 45);
    }

    // Job 44: a server whose minimum is this app's own version (8.8.5) serves it: the start's data syncs
    // (whose "v" is their format's version, 5.8) bring no update dialog.
    @Test
    public void anAppAtTheServersMinimumVersionShowsNoUpdateDialog() throws Exception {
        user.backend.minimumAppVersion = "8.8.5";
        newProcess();
        AppLauncher l = user.start();
        until(l, () -> user.backend.requests.get() > 25);
        l.follow(1000);
        assertFalse(l.texts().toString(), l.texts().contains(context.getString(R.string.dialog_outdated_title_forced)));
    }

    // Job 46: a tap's event goes through the channel the app registers for its own server and
    // reaches the server in a batch.
    @Test
    public void aTapsEventReachesTheOwnServerInABatch() throws Exception {
        newProcess();
        AppLauncher l = user.start();
        // Events go to the channels the server's analytics mapping names, once the start has loaded it.
        until(l, () -> !analytics.AnalyticsChannelsLoaderTask.INSTANCE.channelsFor("tap_on_tab_bar_item").isEmpty());
        l.step("click:bookmarks_tab_navigation");
        until(l, () -> user.backend.analyticsBatches().toString().contains("Bookmarks"));
        assertTrue(String.valueOf(user.backend.analyticsBatches()), user.backend.analyticsBatches().toString().contains("Bookmarks"));
    }

    // Job 47: logging forced in admin mode (More's admin row, "enable logging", a module) writes
    // that module's lines to its log file.
    @Test
    @Config(qualifiers = "h800dp") // More shows its admin row
    public void loggingForcedInAdminModeWritesTheModulesLogFile() throws Exception {
        AppLauncher l = user.start();
        EventsAndReportsJobsTest.openMoreTab(l);
        for (int i = 0; i < 10; i++) EventsAndReportsJobsTest.clickText(l.root(), context.getString(R.string.more_version, "8.8.5"));
        MaterialDialog code = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) code.getCustomView().findViewById(R.id.admin_code_input)).setText("tester@admin.example");
        code.getActionButton(DialogAction.POSITIVE).performClick();
        l.follow(500);
        EventsAndReportsJobsTest.clickText(l.root(), context.getString(R.string.admin_row_title));
        BottomSheet settings = (BottomSheet) ShadowDialog.getLatestDialog();
        int enableLogging = settings.indexOf(1);
        settings.getGridView().performItemClick(settings.getGridView().getAdapter().getView(enableLogging, null, settings.getGridView()),
                enableLogging, settings.getGridView().getAdapter().getItemId(enableLogging));
        // The sheet's slide animation never ends under Robolectric's clock (each frame lays the sheet out again).
        find(settings.getWindow().getDecorView(), DraggableView.class).clearAnimation();
        MaterialDialog modules = (MaterialDialog) ShadowDialog.getLatestDialog();
        modules.setSelectedIndices(new Integer[] {1}); // location
        modules.getActionButton(DialogAction.POSITIVE).performClick();
        // A fix from the location provider: the location module logs it.
        Location here = new Location("fused");
        here.setLatitude(25.2640);
        here.setLongitude(51.4480);
        here.setTime(System.currentTimeMillis());
        Robolectric.buildService(NormalLocationService.class).create().get().onNewLocation(here);
        java.io.File log = new java.io.File(context.getFilesDir(), "navigationSessionFolder/locationLog");
        String saved = "saveLastLocationToSharePreferences() called with location";
        until(l, () -> text(log).contains(saved));
        assertTrue(text(log), text(log).contains(saved));
    }

    // Job 47: a crash on an app thread is logged by the app's crash handler, then handed on to the
    // platform's handler (which ends the process).
    @Test
    public void anAppCrashIsLoggedBeforeTheProcessEnds() throws Exception {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(String.valueOf(installed), installed instanceof crash.CrashHandler);
        java.util.List<Throwable> handedOn = new java.util.ArrayList<>();
        ((crash.CrashHandler) installed).defaultHandler = (thread, error) -> handedOn.add(error);
        user.start();
        Thread worker = new Thread(() -> { throw new IllegalStateException("sync failed"); });
        worker.setUncaughtExceptionHandler(installed);
        worker.start();
        worker.join();
        assertEquals(1, handedOn.size());
        assertTrue(ShadowLog.getLogsForTag("Exception").toString(), ShadowLog.getLogsForTag("Exception").stream()
                .anyMatch(log -> log.msg.contains("sync failed")));
    }
}
