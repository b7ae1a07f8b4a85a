package app.events.listeners;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationWizardActivity;
import com.zendanex.itraffic.utils.NavigationUtils;

import app.navigation2.BaseGoogleSignInFragment;

/**
 * Action 0: the events home's bottom panel opens the events nearby. Action 2: the sign-in area of
 * the event options dialog starts Google sign-in; the fragment handles the result. Action 4: the
 * personalization wizard's back button returns to the previous page.
 */
public final class DialogAndWizardClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DialogAndWizardClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (action == 2) {
            BaseGoogleSignInFragment fragment = (BaseGoogleSignInFragment) target;
            GoogleSignInClient client = fragment.getGoogleSignInClient();
            if (client != null) {
                fragment.startActivityForResult(client.getSignInIntent(), fragment.getSignInRequestCode());
            }
        } else if (action == 4) {
            ((PersonalizationWizardActivity) target).goToPreviousPage();
        } else {
            NavigationUtils.openNearbyEvents((Activity) target);
        }
    }
}
