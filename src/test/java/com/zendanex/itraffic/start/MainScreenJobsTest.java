package com.zendanex.itraffic.start;

import static com.zendanex.itraffic.start.EventsAndReportsJobsTest.clickText;
import static com.zendanex.itraffic.start.EventsAndReportsJobsTest.openMoreTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import app.util.AppUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.data.DataManager;
import com.zendanex.itraffic.modules.main.activity.MainActivity;
import com.zendanex.itraffic.ui.activities.WebViewBasedActivity;
import com.zendanex.itraffic.ui.activities.onboarding.OnboardingActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's own jobs: first-run onboarding, the Updates tab, the More tab, admin mode and About. */
@RunWith(RobolectricTestRunner.class)
// A phone's height (Robolectric's screen is 470dp tall): the More tab's list shows all its rows.
@Config(qualifiers = "h800dp")
public class MainScreenJobsTest {

    private final ReturningUser user = new ReturningUser();
    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void stop() throws Exception {
        user.stop();
    }

    // Job 2: a first run goes through onboarding (terms, location, notifications) to the main screen,
    // which then starts the start-up work in the same session: the device registers and the data sync runs (43).
    @Test
    public void aFirstRunGoesThroughOnboardingToTheMainScreenAndItsStartUp() throws Exception {
        AppLauncher l = user.firstStart();
        assertTrue(String.valueOf(l.current()), l.current() instanceof OnboardingActivity);
        for (String step : "click:Get started;click:Continue;allow;click:Continue;allow".split(";")) l.step(step);
        assertTrue(String.valueOf(l.current()), l.current() instanceof MainActivity);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("user_accepted_terms", false));
        l.until(() -> !user.backend.devices().isEmpty() && DataManager.INSTANCE.getEventsWorker().started);
        assertEquals(Arrays.asList(AppUtils.getDeviceId("TM")), new java.util.ArrayList<>(user.backend.devices()));
        assertTrue(DataManager.INSTANCE.getEventsWorker().started);
    }

    // Job 34: the Updates tab lists the server's updates (those dated up to today); with notifications
    // off, a finger's tap on its bar's Settings asks for them.
    @Test
    public void theUpdatesTabListsTheServersUpdates() throws Exception {
        AppLauncher l = user.start();
        shadowOf(context).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        l.step("click:updates_tab_navigation");
        l.until(() -> l.texts().contains("New parking at West Bay"));
        assertTrue(l.texts().toString(), l.texts().containsAll(Arrays.asList("New parking at West Bay", "Road works on Corniche"))
                && !l.texts().contains("Metro hours extended"));
        View settings = EventsAndReportsJobsTest.shownView(l.root(), context.getString(R.string.app_settings));
        assertTrue(l.texts().toString(), settings != null);
        l.fingerTap(settings);
        l.step("allow");
        assertEquals(android.content.pm.PackageManager.PERMISSION_GRANTED,
                context.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS));
    }

    // Job 35: More shares the app's link, sends feedback (chat, else e-mail) and keeps the
    // speed-camera switch with the sound picked in its picker.
    @Test
    public void theMoreTabSharesSendsFeedbackAndKeepsTheCameraSound() throws Exception {
        AppLauncher l = user.start();
        openMoreTab(l);
        // Its heading reads whole: the bar's status-bar spacer lies above it, not over it.
        View more = EventsAndReportsJobsTest.find(l, com.zendanex.itraffic.modules.more.fragments.MoreFragment.class).requireView();
        assertTrue(!android.graphics.Rect.intersects(EventsAndReportsJobsTest.bounds(more.findViewById(R.id.title_text_0477)),
                EventsAndReportsJobsTest.bounds(more.findViewById(R.id.divider_01ea))));
        clickText(l.root(), context.getString(R.string.tell_a_friend));
        Intent share = shadowOf(l.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.zendanex.itrafficmon"));
        clickText(l.root(), context.getString(R.string.more_feedback));
        String chat = String.valueOf(shadowOf(l.current()).getNextStartedActivity().getData());
        assertTrue(chat, chat.startsWith("https://wa.me/15555550100?text="));
        // A device with no app for the chat link but a mail app: the feedback goes by e-mail.
        shadowOf(context).checkActivities(true);
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), mail);
        clickText(l.root(), context.getString(R.string.more_feedback));
        Intent email = shadowOf(l.current()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(email), email.getAction().equals(Intent.ACTION_SENDTO)
                && email.getDataString().startsWith("mailto:support@mail.example?subject="));

        ServicesJobsTest.find(l.root(), Switch.class, null).performClick();
        l.follow(500);
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        EventsAndReportsJobsTest.clickItem(l, picker.getRecyclerView(), 1);
        l.step("click:" + context.getString(R.string.positive_save));
        l.step("click:main_tab_navigation");
        openMoreTab(l);
        assertTrue(ServicesJobsTest.find(l.root(), Switch.class, null).isChecked());
        assertEquals("sound", PreferenceManager.getDefaultSharedPreferences(context).getString("MUSIC_FILE_IN_SHARED_PREF_1", null));
    }

    // Job 35: the language card's sheet: Arabic rebuilds the main screen right to left with the
    // project's Arabic texts; English (the sheet shows again on the rebuilt screen) rebuilds it back.
    @Test
    public void theLanguageSheetRebuildsTheScreenInArabicThenInEnglish() throws Exception {
        AppLauncher l = user.start();
        openMoreTab(l);
        clickText(l.root(), context.getString(R.string.more_language));
        l.follow(500);
        String place = l.current().getString(R.string.current_location);
        clickText(l.root(), "العربية");
        l.follow(4000);
        assertEquals("ar", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertEquals(View.LAYOUT_DIRECTION_RTL, l.current().getWindow().getDecorView().getLayoutDirection());
        assertEquals("الموقع الحالي", l.current().getString(R.string.current_location));
        clickText(l.root(), "English");
        l.follow(4000);
        assertEquals(View.LAYOUT_DIRECTION_LTR, l.current().getWindow().getDecorView().getLayoutDirection());
        assertEquals(place, l.current().getString(R.string.current_location));
    }

    // Job 36: ten taps on the version row and a code on the admin domain turn admin mode on; the
    // version row then copies the device code.
    @Test
    public void anAdminCodeAfterTenTapsTurnsAdminModeOn() throws Exception {
        AppLauncher l = user.start();
        openMoreTab(l);
        String version = context.getString(R.string.more_version, "8.8.5");
        for (int i = 0; i < 10; i++) clickText(l.root(), version);
        MaterialDialog code = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) code.getCustomView().findViewById(R.id.admin_code_input)).setText("tester@admin.example");
        code.getActionButton(DialogAction.POSITIVE).performClick();
        l.follow(500);
        assertTrue(l.texts().toString(), l.texts().containsAll(Arrays.asList(
                context.getString(R.string.admin_row_title), "tester@admin.example")));
        clickText(l.root(), version);
        String copied = String.valueOf(context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals(AppUtils.hashWithDeviceId("TM"), copied);
    }

    // Job 37: About opens the app's web view with its page.
    @Test
    public void aboutOpensItsPageInTheAppsWebView() throws Exception {
        AppLauncher l = user.start();
        openMoreTab(l);
        clickText(l.root(), context.getString(R.string.more_about));
        l.follow(1000);
        assertTrue(String.valueOf(l.current()), l.current() instanceof WebViewBasedActivity);
        assertTrue(l.texts().toString(), l.texts().contains(context.getString(R.string.about_page_title)));
        assertEquals("https://server.example/itrafficserver/en/about_main.jsp",
                shadowOf(((WebViewBasedActivity) l.current()).webView).getLastLoadedUrl());
    }
}
