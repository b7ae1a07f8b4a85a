/*
 * Opens the current event's URL through NavigationUtils when clicked. The URL is read at click
 * time, so it follows whichever event the activity holds at that moment.
 */
package app.events.listeners;

import android.view.View;

import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity;
import com.zendanex.itraffic.utils.NavigationUtils;

public final class EventDetailsShareClickListener implements View.OnClickListener {
    public final EventDetailsActivity activity;

    public EventDetailsShareClickListener(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openUrl(this.activity, this.activity.getEvent().getUrl());
    }
}
