package app.events.listeners;

import android.view.View;

import com.zendanex.itraffic.ui.activities.events.EventsHomeActivity;

/**
 * Action 0: the events home's create-event panel starts adding an event (after sign-in when no
 * user is signed in).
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
        MixedActionClickListener.addEvent((EventsHomeActivity) target);
    }
}
