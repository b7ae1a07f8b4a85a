/*
 * Reveals the filled event-details card. It sets the no-location text when the event lacks a
 * location, shows the description, location and actions sections, and binds the subscribe icon and
 * label. The first time it runs, it also plays a grow animation. The activity's loaded flag gates
 * that animation, so later runs only refresh the views.
 */
package app.events.listeners;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity;
import com.zendanex.itraffic.utils.NavigationUtils;

import app.eventutil.EventHelper;

public final class EventDetailsRevealRunnable implements Runnable {
    public final EventDetailsActivity activity;

    public EventDetailsRevealRunnable(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NavigationUtils.hasNoLocation(this.activity.getEvent())) {
            this.activity.binding.locationText.setText(
                    R.string.no_location);
        }
        this.activity.binding.descriptionLayout.setVisibility(LinearLayout.VISIBLE);
        this.activity.binding.locationLayout.setVisibility(LinearLayout.VISIBLE);
        this.activity.binding.actionsLayout.setVisibility(LinearLayout.VISIBLE);
        boolean subscribed = this.activity.getEvent().isSubscribed();
        EventHelper.bindSubscribedState(subscribed, this.activity.binding.subscribeIcon, this.activity.binding.subscribeLabel);
        if (!this.activity.loaded) {
            // The Y scale goes from 0 to 1 while X stays at 1, so the card stretches open
            // vertically over 750 ms; setFillAfter keeps the final frame.
            Animation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
            animation.setFillAfter(true);
            animation.setDuration(750);
            this.activity.binding.detailsCard.startAnimation(animation);
        }
        // This is set after the check, so only the first run on an activity instance animates.
        this.activity.loaded = true;
    }
}
