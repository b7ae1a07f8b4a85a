/*
 * Hosts a navigation preview. Each creation bumps a persistent trip counter, then adds one
 * fragment into a shared container under one tag: a stadium preview when the intent carries a
 * nonzero stadium ID, otherwise the standard consumer preview. The screen is kept awake, and the
 * status bar gets a fixed color.
 */
package com.zendanex.itraffic.ui.activities;

import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;

import androidx.preference.PreferenceManager;

import app.map.ui.BaseActivity;
import com.zendanex.itraffic.app.ConsumerItrafficApp;
import app.navigation.preview.NavigationPreviewFragment;
import app.navigation2.ConsumerNavigationPreviewFragment;
import app.util.AppUtils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.zendanex.itraffic.crashlatics.BreadcrumbTracker;
import com.zendanex.itraffic.crashlatics.Breadcrumbs;
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewFragment;

public class NavigationPreviewActivity extends BaseActivity {

    public Fragment previewFragment;

    public Fragment worldCupPreviewFragment;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BreadcrumbTracker.Companion.logScreen(Breadcrumbs.NAVIGATION_PREVIEW_SCREEN);
        setContentView(2131558465);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The counter defaults to 0, so the first preview stores trip ID 1. It increments on every
        // onCreate, including recreation after a configuration change.
        int navigationEventLoggerTripId = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).getInt("NAVIGATION_EVENT_LOGGER_TRIP_ID", 0) + 1;
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit();
        prefsEditor.putInt("NAVIGATION_EVENT_LOGGER_TRIP_ID", navigationEventLoggerTripId);
        prefsEditor.apply();

        // getExtras() must be non-null. A stadium ID that is absent or 0 selects the standard
        // preview.
        if (getIntent().getExtras().getInt("NAVIGATION_STADIUM_ID_KEY", 0) != 0) {
            // The fragment is added only on first creation. After recreation the FragmentManager
            // restores it, and adding it again would stack a second copy.
            if (savedInstanceState == null) {
                worldCupPreviewFragment = new StadiumNavigationPreviewFragment();
                worldCupPreviewFragment.setArguments(getIntent().getExtras());
                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Both branches use the same tag, so findFragmentByTag finds whichever preview was
                // added.
                transaction.add(2131362887, worldCupPreviewFragment, "Navigation_preview_fragment");
                transaction.commit();
            } else if (worldCupPreviewFragment != null) {
                worldCupPreviewFragment = getSupportFragmentManager().findFragmentByTag("Navigation_preview_fragment");
            }
        } else if (savedInstanceState == null) {
            previewFragment = new ConsumerNavigationPreviewFragment();
            previewFragment.setArguments(getIntent().getExtras());
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(2131362887, previewFragment, "Navigation_preview_fragment");
            transaction.commit();
        } else if (previewFragment != null) {
            previewFragment = getSupportFragmentManager().findFragmentByTag("Navigation_preview_fragment");
        }

        Window window = getWindow();
        int statusBarColor = ContextCompat.getColor(this, 2131100680);
        boolean useDarkText = false;
        window.setStatusBarColor(statusBarColor);
        AppUtils.setLightStatusBar(window, useDarkText);
    }
}
