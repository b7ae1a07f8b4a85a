/*
 * Ignores action and always treats target as an Activity, so any non-Activity target fails the
 * cast. It starts EventsSearchActivity with a plain intent that carries no extras.
 */
package app.events.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zendanex.itraffic.ui.activities.events.EventsSearchActivity;

/**
 * Action 0: the events home's search field opens the events search.
 */
public final class SearchActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public SearchActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Activity activity = (Activity) target;
        activity.startActivity(new Intent(activity, EventsSearchActivity.class));
    }
}
