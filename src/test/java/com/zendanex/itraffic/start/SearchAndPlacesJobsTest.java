package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.modules.home.fragments.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.zendanex.msgcommons.entity.Destination2;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Search, places, addresses and bookmarks, each job from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndPlacesJobsTest {

    private final ReturningUser user = new ReturningUser();
    private AppLauncher l;

    @After
    public void stop() throws Exception {
        // The screens left open end with the test: the search bar's scene transition would
        // otherwise go on drawing in the next test's looper (ever slower, as in a later map test).
        java.util.List<org.robolectric.android.controller.ActivityController<?>> open = new java.util.ArrayList<>(
                org.robolectric.util.ReflectionHelpers.<java.util.List<org.robolectric.android.controller.ActivityController<?>>>getField(l, "below"));
        open.add(org.robolectric.util.ReflectionHelpers.getField(l, "controller"));
        for (org.robolectric.android.controller.ActivityController<?> screen : open) screen.destroy();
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
        l.step("click:search_bar");
        l.step("type:txtGlobalSearchQuery=Souq");
        Activity search = l.current();
        RecyclerView results = search.findViewById(R.id.results_list);
        await(l, () -> l.texts().contains("Souq Waqif"));
        assertTrue(l.texts().toString(), l.texts().contains("Old Doha"));
        // The pick goes back to the home map as the search's result (not followed here: Robolectric
        // never ends the shared-element transition that the home map's return runs).
        await(l, () -> results.findViewHolderForAdapterPosition(0) != null);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(search.isFinishing());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("Souq Waqif", ((Destination2) picked.getSerializableExtra("DESTINATION")).getLocalizedName());
    }
}
