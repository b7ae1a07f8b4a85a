package app.events.listeners;

import android.view.View;

import com.zendanex.itraffic.modules.home.fragments.HomeFragment;
import com.zendanex.itraffic.ui.activities.events.EventsHomeActivity;

/**
 * Action 0: the events home's create-event panel starts adding an event (after sign-in when no
 * user is signed in). Action 2: the home tab's search card opens the destination search.
 */
public final class ParkingActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ParkingActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (action == 2) {
            ((HomeFragment) target).openGlobalSearch(null);
            return;
        }
        MixedActionClickListener.addEvent((EventsHomeActivity) target);
    }
}
