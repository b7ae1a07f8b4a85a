package app.events.listeners;

import android.view.View;

import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity;

import app.notification.NotificationAreaManager;

/**
 * Action 0: the event editor's start-time row opens the date-time picker. Action 1: the dismiss
 * button of an in-navigation notification dismisses it as a swipe would.
 */
public final class EventAndRouteSuggestionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public EventAndRouteSuggestionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            ((AddEditEventActivity) target).showDateTimePicker();
        } else {
            ((NotificationAreaManager) target).getDismissListener().onSwipedAway();
        }
    }
}
