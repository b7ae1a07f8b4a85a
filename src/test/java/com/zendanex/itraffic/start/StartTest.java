package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.view.Menu;

import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zendanex.itraffic.R;
import app.network.api.ServerUrls;

import com.zendanex.itraffic.backend.BackendServer;
import com.zendanex.itraffic.data.DataManager;
import com.zendanex.itraffic.modules.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: from the launcher activity the manifest names to MainActivity with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final BackendServer backend = new BackendServer();

    /** A returning user's start: terms accepted at an earlier start, permissions granted. */
    private AppLauncher startReturningUser() throws Exception {
        backend.start();
        // The app's one server setting points at the stand-in.
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("user_accepted_terms", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACTIVITY_RECOGNITION);
        AppLauncher launcher = new AppLauncher();
        launcher.start();
        return launcher;
    }

    @After
    public void stop() throws Exception {
        // The syncs that the start began stop with the test, as they would with the app.
        DataManager.INSTANCE.clearData();
        System.clearProperty(ServerUrls.PROPERTY);
        backend.stop();
    }

    @Test
    public void launcherOpensMainActivityWithItsTabs() throws Exception {
        Activity shown = startReturningUser().current();
        assertTrue(String.valueOf(shown), shown instanceof MainActivity);
        Menu tabs = ((BottomNavigationView) shown.findViewById(R.id.main_navigation)).getMenu();
        assertEquals(5, tabs.size());
        assertEquals(shown.getString(R.string.tab_bookmarks), tabs.getItem(1).getTitle().toString());
    }

    @Test
    public void theBookmarksTabShowsTheSavedPlaces() throws Exception {
        AppLauncher launcher = startReturningUser();
        launcher.step("click:bookmarks_tab_navigation");
        assertTrue(launcher.texts().toString(), launcher.texts().contains(
                launcher.current().getString(R.string.set_location_title_current_destination)));
    }
}
