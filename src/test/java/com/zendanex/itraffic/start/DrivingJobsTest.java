package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.tasks.NavigationSessionManager;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.location.NormalLocationService;
import com.zendanex.itraffic.modules.main.activity.MainActivity;
import com.zendanex.itraffic.ui.activities.ConsumerNavigationActivity;
import com.zendanex.itraffic.ui.activities.NavigationPreviewActivity;
import com.zendanex.msgnavigationservices.services.NavigationForegroundService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;


/** Turn-by-turn navigation, its foreground service and voice guidance (jobs 10-12), from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DrivingJobsTest.PlayServicesSettings.class)
public class DrivingJobsTest {

    private final ReturningUser user = new ReturningUser();
    private ServiceController<NavigationForegroundService> gps;
    private AppLauncher launcher;

    /**
     * Play services' answer to the location settings check, which Robolectric has no Play services
     * to give: the device's location providers, as the settings client reports them.
     */
    @Implements(className = "com.google.android.gms.internal.location.zzda")
    public static class PlayServicesSettings {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
            boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS,
                    new LocationSettingsStates(gps, network, false, true, true, false))));
        }
    }

    @After
    public void stop() throws Exception {
        // The user leaves navigation: the screen ends it and hands location back to the normal service.
        if (launcher != null && launcher.current() instanceof ConsumerNavigationActivity) {
            launcher.current().finish();
            launcher.follow(500);
        }
        if (gps != null) {
            gps.destroy();
        }
        user.stop();
    }

    /** A driving GPS fix at the i-th step east along the road to the museum (speed and bearing known). */
    static Location fix(int i) {
        Location here = new Location("fused");
        here.setLatitude(25.2985 - i * 0.00007);
        here.setLongitude(51.5008 + i * 0.001);
        here.setTime(System.currentTimeMillis());
        here.setAccuracy(5);
        here.setSpeed(14);
        here.setBearing(93);
        return here;
    }


    private AppLauncher startNavigation() throws Exception {
        // An earlier test's arrival announces itself 2 s late (a real timer): let it pass first.
        Thread.sleep(2100);
        AppLauncher l = launcher = user.start();
        gps = navigateToTheMuseum(l);
        return l;
    }

    /**
     * From the start, with the GPS on, a shared route link opens the route preview; the user starts
     * navigation from its start badge, and the navigation screen starts its location service, given here.
     */
    static ServiceController<NavigationForegroundService> navigateToTheMuseum(AppLauncher l) throws Exception {
        return navigate(l, fix(0), "25.2958,51.5392&destinationName=Museum");
    }

    /** The same from the given fix to the link's destination ("lat,lng" and its parameters). */
    static ServiceController<NavigationForegroundService> navigate(AppLauncher l, Location from, String destination) throws Exception {
        l.step("wait:2500");
        Robolectric.buildService(NormalLocationService.class).create().get().onNewLocation(from);
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://links.example/share/navigate?destination=" + destination));
        l.current().startActivity(link.setClass(l.current(), MainActivity.class));
        l.until(() -> l.current() instanceof NavigationPreviewActivity && l.root().findViewById(R.id.badgeImage) != null
                && l.texts().stream().anyMatch(t -> t.endsWith(" km")));
        assertTrue(l.current() + ": " + l.texts(), l.root().findViewById(R.id.badgeImage) != null);
        l.step("click:badgeImage");
        assertTrue(String.valueOf(l.current()), l.current() instanceof ConsumerNavigationActivity);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            l.follow(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && NavigationForegroundService.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
        }
        assertTrue("no navigation location service", started != null);
        return Robolectric.buildService(NavigationForegroundService.class, started).create().startCommand(0, 1);
    }

    /** The distances left (m) that the trip summary showed, one a fix driven. */
    private final java.util.List<Integer> left = new java.util.ArrayList<>();

    /** The user drives the given steps along the road. */
    private void drive(AppLauncher l, int from, int to) throws InterruptedException {
        for (int i = from; i <= to; i++) {
            gps.get().onNewLocation(fix(i));
            Thread.sleep(100);
            l.follow(1000);
            left.add(metresLeft(l.texts()));
        }
    }

    @Test
    public void job10_navigationShowsTheManeuverArrivalTimeLanesAndATimeLeftThatFalls() throws Exception {
        AppLauncher l = startNavigation();
        // No lanes yet: no lanes panel over the first maneuver.
        assertFalse(l.root().findViewById(R.id.lanesPanel).isShown());
        // The status strip lies at the screen's top, under the system's status bar.
        View strip = l.root().findViewById(R.id.progressContainer), speed = l.root().findViewById(R.id.textSpeed);
        Rect shown = new Rect();
        assertTrue(strip.getGlobalVisibleRect(shown) && shown.top == 0);
        drive(l, 1, 5);
        // Past the start the next maneuver is the arrival, kilometres ahead, with the distance and
        // time left and the arrival time.
        assertTrue(l.texts().toString(), l.texts().contains("Arrive at destination")
                && l.texts().stream().anyMatch(t -> t.matches("[0-9.]+ km"))
                && l.texts().stream().anyMatch(t -> t.matches("[0-9.]+ km · .+"))
                && l.texts().stream().anyMatch(t -> t.matches("Arrival [0-9:]+ [AP]M")));
        // At 50 km/h on the road's 40 km/h limit the speed sign shows that limit.
        View sign = l.root().findViewById(R.id.helpButton);
        assertEquals(R.drawable.speed_limit_40, sign.getTag());
        // Moved to its corner at 0.6 of its size, the sign shows whole on the screen.
        assertTrue(shown.toString(), sign.getGlobalVisibleRect(shown) && shown.width() >= sign.getWidth() * 0.6f - 1);
        int minutes = minutesLeft(l.texts());
        // On the stretch the server has lanes for, its four lanes show with their instruction.
        drive(l, 6, 10);
        l.until(() -> l.texts().contains("Keep straight"));
        assertTrue(l.texts().toString(), l.texts().contains("Keep straight"));
        assertEquals(4, lanesShown(l.root().findViewById(R.id.lanesPanel)));
        // Their arrows and distance show whole, clear of the status strip and the speed.
        assertClear(l.root().findViewById(R.id.trailing), strip, speed);
        assertClear(l.root().findViewById(R.id.more), strip, speed);
        // Further on, less time is left.
        drive(l, 11, 30);
        assertTrue(minutes + " then " + l.texts(), minutesLeft(l.texts()) < minutes);
        // Near the museum the arrival is announced; its OK ends navigation and the trip.
        drive(l, 31, 38);
        l.until(() -> l.texts().contains("Destination reached"));
        // All the way the distance left is never below zero, and it falls by the road driven: at the
        // end it is what it was at the first fix less the road driven since, near the museum's real distance.
        double driven = 0;
        for (int i = 2; i <= 38; i++) driven += fix(i - 1).distanceTo(fix(i));
        assertTrue(left.toString(), left.size() == 38 && left.stream().allMatch(m -> m != null && m >= 0));
        assertEquals(left.toString(), left.get(0) - driven, left.get(37), 200);
        Location museum = new Location("museum");
        museum.setLatitude(25.2958);
        museum.setLongitude(51.5392);
        assertEquals(left.toString(), fix(38).distanceTo(museum), left.get(37), 100);
        l.step("click:OK");
        assertTrue(String.valueOf(l.current()), l.current() instanceof MainActivity);
        // The trip's end uploads its log and its fixes (a line each): the server keeps both files,
        // and the app logs no failed upload.
        java.util.Map<String, String> files = user.backend.navigationLogs();
        l.until(() -> files.size() == 2);
        l.follow(1000);
        assertTrue(files.keySet().toString(), files.keySet().stream().anyMatch(name -> name.endsWith("_navigation_logs"))
                && files.entrySet().stream().anyMatch(f -> f.getKey().endsWith("_navigation_locations") && f.getValue().contains(",14.0,93.0\n")));
        assertEquals(0, ShadowLog.getLogsForTag("fileUploadError").size());
    }

    /** The device's time zone set, as its owner would, to a region whose clock now reads nearest the given hour. */
    static void zoneAt(int hour) {
        java.util.TimeZone best = null;
        double nearest = 24;
        for (String id : java.util.TimeZone.getAvailableIDs()) {
            java.util.Calendar clock = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone(id));
            double off = Math.abs(clock.get(java.util.Calendar.HOUR_OF_DAY) + clock.get(java.util.Calendar.MINUTE) / 60.0 - hour);
            if (id.contains("/") && Math.min(off, 24 - off) < nearest) {
                nearest = Math.min(off, 24 - off);
                best = clock.getTimeZone();
            }
        }
        java.util.TimeZone.setDefault(best);
    }

    @Test
    public void job10_byDayTheNavigationScreenTakesItsDayLookAndByNightItsNightLookWithTheTripSummaryOnItsDarkBar() throws Exception {
        java.util.TimeZone device = java.util.TimeZone.getDefault();
        try {
            // At midday on the device's clock, the lower bar is the day's: no dark background.
            zoneAt(12);
            AppLauncher l = startNavigation();
            l.until(() -> l.texts().stream().anyMatch(t -> t.matches("Arrival [0-9:]+ [AP]M")));
            assertEquals(null, l.root().findViewById(R.id.lowerBar).findViewById(R.id.container).getBackground());
            // Its close returns to the route preview. At midnight the preview's start opens navigation in its
            // night look: the trip summary and the arrival time both lie on the bar's dark background.
            l.fingerTap(l.root().findViewById(R.id.lowerBar).findViewById(R.id.iconImage));
            l.until(() -> l.current() instanceof NavigationPreviewActivity && l.root().findViewById(R.id.badgeImage) != null
                    && l.root().findViewById(R.id.badgeImage).isShown());
            assertTrue(l.current() + " " + l.texts(), l.current() instanceof NavigationPreviewActivity);
            zoneAt(0);
            l.step("click:badgeImage");
            l.until(() -> l.texts().stream().anyMatch(t -> t.matches("Arrival [0-9:]+ [AP]M")));
            View bar = l.root().findViewById(R.id.lowerBar).findViewById(R.id.container);
            assertTrue(bar.getBackground() != null);
            Rect dark = EventsAndReportsJobsTest.bounds(bar);
            for (int id : new int[] {R.id.titleText, R.id.subtitleText}) {
                View text = bar.findViewById(id);
                assertTrue(text.isShown() && dark.contains(EventsAndReportsJobsTest.bounds(text)));
            }
        } finally {
            java.util.TimeZone.setDefault(device);
        }
    }

    /** The minutes left that a trip summary shows ("3.1 km · 5 min", "841 m · 1 min"; less than a minute counts as 0). */
    static int minutesLeft(java.util.List<String> texts) {
        for (String text : texts) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[0-9.]+ k?m · (?:([0-9]+) min|Less than 1 min)").matcher(text);
            if (m.matches()) return m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
        }
        throw new AssertionError("no time left in " + texts);
    }

    /** The distance left (m) that a trip summary shows ("3.1 km · 5 min", "850 m · 1 min"), or null. */
    static Integer metresLeft(java.util.List<String> texts) {
        for (String text : texts) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(-?[0-9.]+) (k?m) · .+").matcher(text);
            if (m.matches()) return (int) Math.round(Double.parseDouble(m.group(1)) * (m.group(2).equals("km") ? 1000 : 1));
        }
        return null;
    }

    /** The view shows whole on the screen and none of the others lies over it. */
    static void assertClear(View view, View... others) {
        Rect shown = new Rect(), other = new Rect();
        assertTrue(view + " shows whole", view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight());
        for (View over : others) {
            assertFalse(over + " lies over " + view, over.getGlobalVisibleRect(other) && Rect.intersects(shown, other));
        }
    }

    /** The lane images shown in the lanes panel. */
    static int lanesShown(android.view.View view) {
        if (view.getVisibility() != android.view.View.VISIBLE) return 0;
        if (view.getId() == R.id.laneImage) return ((android.widget.ImageView) view).getDrawable() != null ? 1 : 0;
        int shown = 0;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) shown += lanesShown(((android.view.ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    @Test
    public void job11_theOngoingNotificationReturnsToNavigationAndItsActionEndsIt() throws Exception {
        AppLauncher l = startNavigation();
        drive(l, 1, 2);
        Notification ongoing = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications().stream().filter(n -> "navigation_channel".equals(n.getChannelId())).findFirst().get();
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(ConsumerNavigationActivity.class.getName(),
                shadowOf(ongoing.contentIntent).getSavedIntent().getComponent().getClassName());
        ongoing.actions[0].actionIntent.send();
        l.follow(2000);
        assertTrue(String.valueOf(l.current()), l.current() instanceof NavigationPreviewActivity);
        assertTrue(shadowOf(gps.get()).isStoppedBySelf());
    }

    @Test
    public void job12_theManeuverIsSpokenAndMuteSilencesGuidance() throws Exception {
        AppLauncher l = startNavigation();
        // The device's speech engine finishes starting up; the first maneuver is heard.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        l.until(() -> shadowOf(tts).getLastSpokenText() != null);
        assertTrue(shadowOf(tts).getSpokenTextList().toString(), shadowOf(tts).getLastSpokenText().startsWith("Head"));
        // The user mutes guidance from the voice icons and drives to the museum in silence.
        l.step("click:voiceStatus");
        l.step("click:soundMute");
        assertFalse(NavigationSessionManager.getInstance(l.current()).mediator.getVoiceEnabled());
        int heard = shadowOf(tts).getSpokenTextList().size();
        drive(l, 1, 40);
        assertEquals(heard, shadowOf(tts).getSpokenTextList().size());
    }

    @Test
    public void job12_aVoicePieceThatFailsToPlayDoesNotSilenceTheNextInstructions() throws Exception {
        // The Arabic voice says an instruction from recorded pieces; each piece's file fails to play.
        java.util.List<org.robolectric.shadows.ShadowMediaPlayer> players = new java.util.concurrent.CopyOnWriteArrayList<>();
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo info = new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0);
            info.scheduleErrorAtOffset(100, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, android.media.MediaPlayer.MEDIA_ERROR_IO);
            return info;
        });
        java.util.List<java.util.List<String>> pieces = java.util.List.of(java.util.List.of("speed_camera_voice"),
                java.util.List.of("speed_camera_voice", "speed_camera_sound"), java.util.List.of("speed_camera_voice"));
        java.util.Iterator<java.util.List<String>> next = pieces.iterator();
        com.zendanex.msgnavigationservices.voice.MultimediaBasedNavigationSoundEngine engine =
                new com.zendanex.msgnavigationservices.voice.MultimediaBasedNavigationSoundEngine(RuntimeEnvironment.getApplication(), text -> next.next());
        // An instruction of one piece fails, then one of two whose first fails: the next one is still heard.
        for (int created : new int[] {1, 3, 4}) {
            engine.play("instruction", true);
            for (int i = 0; i < 50 && players.size() < created; i++) Thread.sleep(100);
            for (int i = 0; i < 50 && engine.getMediaPlayerBusy(); i++) {
                Thread.sleep(100);
                org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        }
        assertEquals(4, players.size());
    }

    /** Another user's report of a minor accident at the given place, on the server. */
    static com.google.gson.JsonObject report(ReturningUser user, double latitude, double longitude) {
        com.google.gson.JsonObject report = new com.google.gson.JsonObject();
        report.addProperty("id", 1);
        report.addProperty("subcategory", 11);
        report.addProperty("timestamp", System.currentTimeMillis());
        report.addProperty("upvotesCount", 0);
        report.addProperty("downvotesCount", 0);
        report.addProperty("latitude", latitude);
        report.addProperty("longitude", longitude);
        user.backend.crowdReports().add(report);
        return report;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job17_aCrowdReportAheadShowsAsACardAndItsThumbsUpReachesTheServer() throws Exception {
        // Another user's report of a minor accident lies 1.4 km ahead on the road to the museum, past its lanes.
        com.google.gson.JsonObject ahead = report(user, fix(14).getLatitude(), fix(14).getLongitude());
        AppLauncher l = startNavigation();
        l.until(() -> app.stores.CymeMexCategoryStore.instance.get() != null);
        // The card comes on the fix that finds the report within 600 m and nearing.
        for (int i = 1; i <= 13 && !l.texts().contains("Minor accident"); i++) drive(l, i, i);
        assertTrue(l.texts().toString(), l.texts().contains("Minor accident"));
        // It comes while the lanes show, and opens below them, clear of the speed, its sign and the Voice
        // control, which a finger opens there; the choices' refresh stays clear of the lower bar and
        // takes a tap (the screen stays on navigation, the choices open).
        View card = l.root().findViewById(R.id.layout_container), voice = l.root().findViewById(R.id.voiceStatus);
        assertClear(l.root().findViewById(R.id.lanesPanel), card);
        assertClear(card, l.root().findViewById(R.id.textSpeed), l.root().findViewById(R.id.helpButton), voice);
        android.widget.TextView kind = l.root().findViewById(R.id.note_description), away = l.root().findViewById(R.id.delay);
        assertTrue("The report's kind and distance read whole", kind.getLayout().getEllipsisCount(0) == 0 && away.getLineCount() == 1);
        l.fingerTap(voice);
        android.view.ViewGroup actions = l.root().findViewById(R.id.actionsBar);
        View refresh = actions.getChildAt(actions.getChildCount() - 1);
        assertClear(refresh, l.root().findViewById(R.id.lowerBar));
        l.fingerTap(refresh);
        assertTrue(l.root().findViewById(R.id.soundMute).isShown());
        android.view.View up = l.root().findViewById(R.id.up_vote);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("The thumbs-up shows whole", up.getGlobalVisibleRect(shown) && shown.height() == up.getHeight());
        l.fingerTap(up); // at the thumbs-up's shown centre, on the card
        l.until(() -> ahead.get("upvotesCount").getAsInt() == 1);
        assertEquals(ahead.toString(), 1, ahead.get("upvotesCount").getAsInt());
        // The driver ends the trip from the lower bar's end control, tapped where it shows.
        View end = l.root().findViewById(R.id.lowerBar).findViewById(R.id.iconImage);
        assertEquals(l.current().getString(R.string.STOP_NAVIGATION), end.getContentDescription());
        l.fingerTap(end);
        // Navigation ends: its screen gives way to the route preview.
        assertTrue(String.valueOf(l.current()), l.current() instanceof NavigationPreviewActivity);
    }
}
