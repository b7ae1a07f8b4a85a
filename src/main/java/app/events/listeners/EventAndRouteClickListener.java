package app.events.listeners;

import android.view.View;

import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity;

import app.notification.NotificationAreaManager;

/**
 * Action 0: a tap on the event editor's check row toggles its check box (its checked listener
 * does the rest). Action 1: the acknowledge button of an in-navigation notification closes it.
 */
public final class EventAndRouteClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public EventAndRouteClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            ((AddEditEventActivity) target).binding.sectionECheck.toggle();
        } else {
            ((NotificationAreaManager) target).setNotification(null);
        }
    }
}
