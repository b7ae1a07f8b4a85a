/*
 * Handles a click on the terms acceptance control of DisclaimerActivity: it closes the disclaimer,
 * records acceptance in default shared preferences, then opens either the notification onboarding
 * screen or the main screen. The choice depends on running at API level 33 or above, where
 * POST_NOTIFICATIONS is a runtime permission, and on whether it is already granted.
 */
package app.map.ui;

import androidx.preference.PreferenceManager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.zendanex.itraffic.modules.main.activity.MainActivity;
import com.zendanex.itraffic.ui.activities.DisclaimerActivity;
import com.zendanex.itraffic.ui.activities.NotificationBoardingActivity;
import com.zendanex.itraffic.app.ConsumerItrafficApp;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import permissions.PermissionUtilsKtKt;

public final class AcceptTermsClickListener implements View.OnClickListener {
    public final DisclaimerActivity activity;

    public AcceptTermsClickListener(DisclaimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = DisclaimerActivity.REQUEST_CODE;
        DisclaimerActivity activity = this.activity;
        activity.finish();
        // The flag goes through the application context, and apply() updates the in-memory
        // preferences at once while writing to disk in the background.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit();
        edit.putBoolean("user_accepted_terms", true);
        edit.apply();
        ArrayList<String> permissions = new ArrayList<>();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            // Below API 33 the list stays empty and the else branch below is always taken.
            permissions.add("android.permission.POST_NOTIFICATIONS");
        }
        // Ask for the notification permission first when it is required and not yet granted.
        Intent intent;
        if (sdkInt >= 33 && !PermissionUtilsKtKt.arePermissionsGranted2(activity, permissions)) {
            intent = new Intent(activity, NotificationBoardingActivity.class);
        } else {
            // Posted as sticky, so EventBus keeps the event and also delivers it to subscribers
            // that register after this call.
            EventBus.getDefault().postSticky(new events.BoardingCompletedEvent());
            intent = new Intent(activity, MainActivity.class);
        }
        activity.startActivity(intent);
    }
}
