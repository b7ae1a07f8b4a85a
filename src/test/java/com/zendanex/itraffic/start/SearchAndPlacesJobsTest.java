package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.AppLogger;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.modules.home.fragments.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import com.zendanex.msgcommons.entity.Destination;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Search, places, addresses and bookmarks, each job from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndPlacesJobsTest {

    private final ReturningUser user = new ReturningUser();
    private final int logLevel = AppLogger.level;
    private AppLauncher l;

    @After
    public void stop() throws Exception {
        // The screens left open end with the test: the search bar's scene transition would
        // otherwise go on drawing in the next test's looper (ever slower, as in a later map test).
        java.util.List<org.robolectric.android.controller.ActivityController<?>> open = new java.util.ArrayList<>(
                org.robolectric.util.ReflectionHelpers.<java.util.List<org.robolectric.android.controller.ActivityController<?>>>getField(l, "below"));
        open.add(org.robolectric.util.ReflectionHelpers.getField(l, "controller"));
        for (org.robolectric.android.controller.ActivityController<?> screen : open) screen.destroy();
        AppLogger.level = logLevel;
        user.stop();
    }

    private static void show(AppLauncher l, String label) {
        System.out.println("== " + label + " " + l.current().getClass().getName() + " " + l.texts());
    }

    /** Lets the app's background work (real threads, real HTTP) finish, running the main looper meanwhile. */
    private static void await(AppLauncher l, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            l.follow(100);
        }
    }

    /** The user searches from the Home tab's search bar until the result named name shows; answers the results list. */
    private RecyclerView search(String text, String name) throws InterruptedException {
        l.step("click:search_bar");
        l.step("type:txtGlobalSearchQuery=" + text);
        RecyclerView results = l.current().findViewById(R.id.results_list);
        await(l, () -> l.texts().contains(name));
        return results;
    }

    /** The user taps the list's item at position. */
    private static void tap(AppLauncher l, RecyclerView list, int position) throws InterruptedException {
        await(l, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        l.follow(1000);
    }

    private static HomeFragment home(AppLauncher l) {
        return find(((FragmentActivity) l.current()).getSupportFragmentManager().getFragments());
    }

    private static HomeFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            HomeFragment found = f instanceof HomeFragment ? (HomeFragment) f : find(f.getChildFragmentManager().getFragments());
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void searchFromTheHomeTabFindsAPlaceAndPicksIt() throws Exception {
        l = user.start();
        RecyclerView results = search("Souq", "Souq Waqif");
        Activity search = l.current();
        assertTrue(l.texts().toString(), l.texts().contains("Old Doha"));
        // The pick goes back to the home map as the search's result (not followed here: Robolectric
        // never ends the shared-element transition that the home map's return runs).
        await(l, () -> results.findViewHolderForAdapterPosition(0) != null);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(search.isFinishing());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("Souq Waqif", ((Destination) picked.getSerializableExtra("DESTINATION")).getLocalizedName());
        // A pick counts at the server, whose search lists the more often picked of equal matches
        // first: the second of two stations, picked twice, leads the next search. The app gets each
        // ranking back (its debug log, switched on here to read it).
        l.follow(2000);
        AppLogger.level = Log.DEBUG;
        for (int pick = 0; pick < 2; pick++) {
            RecyclerView stations = search("EV station", "EV station Aspire");
            if (pick == 0) assertTrue(l.texts().toString(), l.texts().indexOf("EV station West Bay") < l.texts().indexOf("EV station Aspire"));
            l.fingerTap(ServicesJobsTest.find(stations, TextView.class, "EV station Aspire"));
        }
        search("EV station", "EV station Aspire");
        assertTrue(l.texts().toString(), l.texts().indexOf("EV station Aspire") < l.texts().indexOf("EV station West Bay"));
        assertEquals(Arrays.asList("ranking of 802: 1", "ranking of 802: 2"), ShadowLog.getLogsForTag("DestinationCallback").stream()
                .map(log -> log.msg).filter(msg -> msg.startsWith("ranking of 802")).collect(Collectors.toList()));
    }
}
