/*
 * Handles the negative button of the dialog built by NavigationErrorHandler. If analytics shows
 * navigation in progress, it records the trip as ended by an internet problem, and then it
 * finishes the host activity.
 */
package navigationerror;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.msgnavigationservices.analytics.CompletionStatus;
import com.zendanex.msgnavigationservices.analytics.EndedBy;

import app.navigation.analytics.NavigationAnalytics;
import app.navigation.analytics.NavigationAnalyticsSessionManager;

public final class ConnectionErrorCallback implements MaterialDialog.SingleButtonCallback {

    public ConnectionErrorCallback(NavigationErrorHandler owner) {
        this.owner = owner;
    }

    public final NavigationErrorHandler owner;

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        NavigationAnalyticsSessionManager sessionManager = NavigationAnalytics.INSTANCE.getNavigationAnalyticsSessionManager();
        // The analytics steps run only while navigation is recorded as active, and the last
        // sub-trip is closed before the finished event is sent.
        if (sessionManager.getNavigating()) {
            sessionManager.logMessage("nas.onNavigationConnectionError() ");
            sessionManager.closeLastSubTrip(EndedBy.INTERNET_PROBLEM);
            sessionManager.closeAndSendNavigationFinishedEvent(CompletionStatus.INTERNET_PROBLEM);
        }
        // Runs whether or not the analytics steps ran, and needs the owner's fragment to still be
        // set and attached to an activity.
        owner.fragment.requireActivity().finish();
    }
}
