package app.events.listeners;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.modules.home.fragments.HomeFragment;
import com.zendanex.itraffic.ui.activities.events.SubscribedEventsActivity;

import app.navigation2.BaseGoogleSignInFragment;
import app.personalization.ui.MatchesFragment;

/**
 * One listener for several screens; action fixes the type of target: 0 closes the subscribed
 * events screen, 1 starts the Google sign-in of a BaseGoogleSignInFragment, 4 opens the
 * personalization tab from the home search bar, any other value closes the matches screen's host.
 */
public final class SignInAndNavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public SignInAndNavigationClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ((SubscribedEventsActivity) target).finish();
                return;
            case 1: {
                BaseGoogleSignInFragment fragment = (BaseGoogleSignInFragment) target;
                // Does nothing before the client is made in onViewCreated.
                if (fragment.getGoogleSignInClient() != null) {
                    fragment.startActivityForResult(fragment.getGoogleSignInClient().getSignInIntent(),
                            fragment.getSignInRequestCode());
                }
                return;
            }
            case 4: {
                BottomNavigationView navigation =
                        ((HomeFragment) target).requireActivity().findViewById(R.id.main_navigation);
                if (navigation != null) {
                    navigation.setSelectedItemId(R.id.navigation_contribute);
                }
                return;
            }
            default:
                ((MatchesFragment) target).requireActivity().finish();
        }
    }
}
