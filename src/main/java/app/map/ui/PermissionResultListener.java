/*
 * Receives the Boolean result delivered to NotificationBoardingActivity, logs it to the shared
 * analytics tracker as "granted" or "declined", and in either case continues to the main activity,
 * so the user moves on whatever the answer.
 */
package app.map.ui;

import com.zendanex.itraffic.ui.activities.NotificationBoardingActivity;

public final class PermissionResultListener implements androidx.activity.result.ActivityResultCallback<Boolean> {
    public final NotificationBoardingActivity activity;

    public PermissionResultListener(NotificationBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Boolean isGranted) {
        NotificationBoardingActivity activity = this.activity;
        // A null result fails here on the unboxing.
        if (((Boolean) isGranted).booleanValue()) {
            int i = NotificationBoardingActivity.DEFAULT_VALUE;
            activity.getClass();
            app.analytics.AnalyticsTracker.getInstance().trackNotificationPermissionOnboarding("granted");
            activity.launchMainActivity();
            // Returns early so the declined branch below does not log a second event or launch the
            // main activity twice.
            return;
        }
        int unusedDefault = NotificationBoardingActivity.DEFAULT_VALUE;
        activity.getClass();
        app.analytics.AnalyticsTracker.getInstance().trackNotificationPermissionOnboarding("declined");
        activity.launchMainActivity();
    }
}
