/*
 * Handles the server outcome of a Google social login for a sign-in fragment. On success it stores
 * the user profile, leaves the loading state, posts a login event on the EventBus, refreshes the
 * sign-in buttons and runs the fragment's follow-up step. On failure it signs out and shows an
 * error, and both paths log a social_media_login analytics event.
 */
package app.navigation2;

import app.analytics.AnalyticsParams;
import app.analytics.AnalyticsTracker;
import org.greenrobot.eventbus.EventBus;
import app.messages.UserLoggedInEvent;
import model.ChangeSet;
import model.OperationCallback;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.entity.SocialUser;
import com.zendanex.itraffic.sharedpreferences.AppPreferences;
import com.zendanex.msgcommons.exceptions.OperationException;

public final class SocialLoginCallback implements OperationCallback {
    public final BaseGoogleSignInFragment fragment;
    public final SocialUser user;

    public SocialLoginCallback(BaseGoogleSignInFragment fragment, SocialUser user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onSuccess(ChangeSet changeSet) {
        // The profile is stored before UserLoggedInEvent is posted, so it is already saved when
        // the event is delivered.
        AppPreferences.setUserProfile(user);
        fragment.dismissLoading();
        EventBus.getDefault().post(new UserLoggedInEvent());
        fragment.updateSignInButtons();
        // In EventOptionsDialog this starts the 2000 ms wait that ends in navigation.
        fragment.showSignedOutMessage();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.logEvent("social_media_login", AnalyticsParams.googleParams("sucess"), System.currentTimeMillis());
    }

    @Override
    public void onError(OperationException exception) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.logEvent("social_media_login", AnalyticsParams.googleParams("server_failure"), System.currentTimeMillis());
        fragment.signOut(false);
        fragment.dismissLoading();
        fragment.showErrorDialog(R.string.error_google_login);
    }
}
