package navigationerror;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.msgnavigationservices.analytics.CompletionStatus;
import com.zendanex.msgnavigationservices.analytics.EndedBy;

import app.navigation.analytics.NavigationAnalytics;
import app.navigation.analytics.NavigationSessionManager;

public final class ConnectionErrorCallback implements MaterialDialog.SingleButtonCallback {

    public ConnectionErrorCallback(NavigationErrorHandler owner) {
        this.owner = owner;
    }

    public final NavigationErrorHandler owner;

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        NavigationSessionManager sessionManager = NavigationAnalytics.getSessionManager();
        // Analytics are recorded only for an active session; the screen finishes either way.
        if (sessionManager.active) {
            sessionManager.log("nas.onNavigationConnectionError() ");
            sessionManager.setEndedBy(EndedBy.INTERNET_PROBLEM);
            sessionManager.setCompletionStatus(CompletionStatus.INTERNET_PROBLEM);
        }
        // Requires owner.fragment to be non-null, so this must run before the handler's onDestroy
        // clears it.
        owner.fragment.q().finish();
    }
}
