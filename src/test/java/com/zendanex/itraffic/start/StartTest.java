package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zendanex.itraffic.R;

import com.zendanex.itraffic.modules.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: from the launcher activity the manifest names to MainActivity with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final ReturningUser user = new ReturningUser();

    @After
    public void stop() throws Exception {
        user.stop();
    }

    @Test
    public void launcherOpensMainActivityWithItsTabs() throws Exception {
        Activity shown = user.start().current();
        assertTrue(String.valueOf(shown), shown instanceof MainActivity);
        Menu tabs = ((BottomNavigationView) shown.findViewById(R.id.main_navigation)).getMenu();
        assertEquals(5, tabs.size());
        assertEquals(shown.getString(R.string.tab_bookmarks), tabs.getItem(1).getTitle().toString());
    }

    /** Job 4: the centre icon shows over the tab bar, and a finger's tap on it selects the Personalization tab, the menu's centre item. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theCentreIconOpensThePersonalizationTab() throws Exception {
        AppLauncher launcher = user.start();
        View icon = launcher.current().findViewById(R.id.icon_personalization), root = launcher.root();
        // The screen shows the icon's own colour at its centre, not the bar's.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap alone = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        icon.draw(new Canvas(alone));
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        assertEquals(alone.getPixel(icon.getWidth() / 2, icon.getHeight() / 2),
                screen.getPixel(at[0] + icon.getWidth() / 2, at[1] + icon.getHeight() / 2));
        launcher.fingerTap(icon);
        BottomNavigationView tabs = launcher.current().findViewById(R.id.main_navigation);
        assertEquals(tabs.getMenu().getItem(2).getItemId(), tabs.getSelectedItemId());
        // The tab ends above the icon: at its end, a finger's tap at the last hotspot opens that hotspot.
        launcher.until(() -> launcher.texts().contains("Culture"));
        View culture = ServicesJobsTest.find(launcher.root(), android.widget.TextView.class, "Culture");
        for (int i = 0; i < 5; i++) launcher.swipe(launcher.root(), 0, -0.6f);
        launcher.fingerTap(culture);
        assertTrue(String.valueOf(launcher.current()), launcher.current()
                instanceof com.zendanex.itraffic.personalization.ui.activities.DesignatedLocationAttractionsListingActivity);
    }

    /** Job 4: the screen rebuilt by a turn keeps each selected tab; Home, selected again, shows its items. */
    @Test
    public void aTurnedScreenKeepsTheSelectedTab() throws Exception {
        AppLauncher launcher = user.start();
        for (String tab : new String[] {"main_tab_navigation", "bookmarks_tab_navigation", "navigation_contribute",
                "updates_tab_navigation", "settings_tab_navigation"}) {
            launcher.step("click:" + tab);
            Activity before = launcher.current();
            launcher.step("rotate");
            BottomNavigationView tabs = launcher.current().findViewById(R.id.main_navigation);
            assertTrue(tab, launcher.current() != before && tabs.getSelectedItemId()
                    == before.getResources().getIdentifier(tab, "id", before.getPackageName()));
        }
        launcher.step("click:main_tab_navigation");
        // Home shows its discover sheet's micro-apps again (its home chip depends on an earlier saved home).
        assertTrue(launcher.texts().toString(), launcher.texts().contains("National address"));
    }

    @Test
    public void theBookmarksTabShowsTheSavedPlaces() throws Exception {
        AppLauncher launcher = user.start();
        launcher.step("click:bookmarks_tab_navigation");
        assertTrue(launcher.texts().toString(), launcher.texts().contains(
                launcher.current().getString(R.string.set_location_title_current_destination)));
    }
}
