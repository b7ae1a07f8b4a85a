package com.zendanex.itraffic.ui.activities;

import androidx.preference.PreferenceManager;

import app.map.ui.BaseActivity;
import com.zendanex.itraffic.app.ConsumerItrafficApp;
import app.navigation.preview.NavigationPreviewFragment;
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

        BreadcrumbTracker.logScreen(Breadcrumbs.NAVIGATION_PREVIEW_SCREEN);
        setContentView(2131558465);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The trip counter increases on every onCreate, including recreation. The first run stores
        // 1 because the default is 0.
        int navigationEventLoggerTripId = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).getInt("NAVIGATION_EVENT_LOGGER_TRIP_ID", 0) + 1;
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit();
        prefsEditor.putInt("NAVIGATION_EVENT_LOGGER_TRIP_ID", navigationEventLoggerTripId);
        prefsEditor.apply();

        // A nonzero stadium id selects the stadium preview, while 0 or no id selects the regular
        // one. Both use the same container and tag, and the extras must be non-null.
        if (getIntent().getExtras().getInt("NAVIGATION_STADIUM_ID_KEY", 0) != 0) {
            // Adding the fragment only on a fresh start avoids stacking a second copy over the one
            // restored with the activity.
            if (savedInstanceState == null) {
                worldCupPreviewFragment = new StadiumNavigationPreviewFragment();
                worldCupPreviewFragment.d0(getIntent().getExtras());
                final androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(N());
                transaction.d(2131362887, worldCupPreviewFragment, "Navigation_preview_fragment", 1);
                transaction.g(false);
            } else if (worldCupPreviewFragment != null) {
                worldCupPreviewFragment = N().D("Navigation_preview_fragment");
            }
        } else if (savedInstanceState == null) {
            previewFragment = new NavigationPreviewFragment();
            previewFragment.d0(getIntent().getExtras());
            final androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(N());
            transaction.d(2131362887, previewFragment, "Navigation_preview_fragment", 1);
            transaction.g(false);
        } else if (previewFragment != null) {
            previewFragment = N().D("Navigation_preview_fragment");
        }

        Window window = getWindow();
        int statusBarColor = o1.a_2.b_2.a(this, 2131100680);
        boolean useDarkText = false;
        window.setStatusBarColor(statusBarColor);
        AppUtils.setLightStatusBar(window, useDarkText);
    }
}
