/*
 * Receives the result of loading one event for the details screen. On success it reveals the
 * content, dismisses the loading dialog, wraps the event as an event-type Destination and asks the
 * activity to show it. On error it dismisses the same dialog and hands the exception to an
 * EventDetailsErrorHandler, whose close action finishes the activity.
 */
package app.events.listeners;

import com.zendanex.itraffic.utils.DialogUtils;

import android.view.View;

import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity;
import com.zendanex.msgcommons.entity.Destination;
import com.zendanex.msgcommons.entity.DestinationType;
import com.zendanex.msgcommons.exceptions.OperationException;

import app.crowd.EventHolder;
import app.util.AppUtils;
import app.util2.MapUtils;
import model.ChangeSet;
import model.OperationCallback;
import app.location.LocationHolder;

public final class EventDetailsCallback implements OperationCallback {
    public final EventDetailsActivity activity;

    public EventDetailsCallback(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ChangeSet changeSet) {
        // The change set is cast to EventHolder without a check, so this callback only works with
        // operations whose result is an EventHolder.
        Event event = ((EventHolder) changeSet).event;
        this.activity.binding.content.setVisibility(View.VISIBLE);
        DialogUtils.dismissDialog(this.activity.loadingDialog);
        // The distance is measured from LocationHolder.location, the shared position, to the
        // event's location, and the event name fills both name arguments.
        this.activity.eventItem = new Destination(
                event.getId(),
                DestinationType.EVENT,
                MapUtils.distanceToGeoPoint(LocationHolder.location, event.getLocation()),
                event.getLocation(),
                event.getName(),
                event.getName(),
                false,
                event
        );
        this.activity.showEventDetails();
    }

    @Override
    public void onError(OperationException ex) {
        DialogUtils.dismissDialog(this.activity.loadingDialog);
        // The activity is passed twice: once as the screen to finish, and once as the Context for
        // the error dialogs.
        ex.accept(new EventDetailsErrorHandler(this.activity, this.activity));
    }
}
