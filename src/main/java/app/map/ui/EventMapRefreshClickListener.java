/*
 * On click, starts navigation through the EventMapActivity's navigationHelper toward its
 * destinationDetails, reading both fields at click time so their latest values are used.
 */
package app.map.ui;

import android.view.View;

import com.zendanex.itraffic.ui.activities.EventMapActivity;

public final class EventMapRefreshClickListener implements View.OnClickListener {
    public final EventMapActivity activity;

    public EventMapRefreshClickListener(EventMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EventMapActivity activity = this.activity;
        activity.navigationHelper.startNavigation(activity.destinationDetails);
    }
}
