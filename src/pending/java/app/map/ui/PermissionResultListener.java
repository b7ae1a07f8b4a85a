package app.map.ui;

import com.zendanex.itraffic.ui.activities.NotificationBoardingActivity;

public final class PermissionResultListener implements h.b_2 {
    public final NotificationBoardingActivity activity;

    public PermissionResultListener(NotificationBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object isGranted) {
        NotificationBoardingActivity activity = this.activity;
        // The result arrives as an Object, so a null or non-Boolean value fails here on the
        // unboxing or the cast.
        if (((Boolean) isGranted).booleanValue()) {
            int i = NotificationBoardingActivity.DEFAULT_VALUE;
            activity.getClass();
            analytics.AnalyticsTracker.instance.trackNotificationPermissionOnboarding("granted");
            // Both outcomes record the choice and then open the main screen, so declining never
            // blocks entry.
            activity.launchMainActivity();
            return;
        }
        int i2 = NotificationBoardingActivity.DEFAULT_VALUE;
        activity.getClass();
        analytics.AnalyticsTracker.instance.trackNotificationPermissionOnboarding("declined");
        activity.launchMainActivity();
    }
}
