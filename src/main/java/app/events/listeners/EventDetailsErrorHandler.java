/*
 * Turns a failed event-details load into user feedback. A server-reported error shows an "event
 * not found" dialog whose button listener gets this handler. Closing finishes the details
 * activity; other error kinds go to the OperationErrorHandler base class.
 */
package app.events.listeners;

import android.content.Context;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity;
import com.zendanex.itraffic.utils.DialogUtils;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import errors.OperationErrorHandler;

public final class EventDetailsErrorHandler extends OperationErrorHandler {
    public final EventDetailsActivity activity;

    public EventDetailsErrorHandler(EventDetailsActivity activity, Context activityContext) {
        super(activityContext);
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // Finishing the activity leaves a details screen that has no event to show.
        this.activity.finish();
    }

    @Override
    public void onServerError(ServerReportedException ex) {
        // The dialog is stored in the inherited dialog field, and its button listener receives 0
        // and this handler.
        this.dialog = DialogUtils.showDialogWithResources(
                this.activity, R.string.oups, R.string.explanation_event_not_found,
                false, new EventDetailsCloseActivityButtonListener(
                        0, this));
    }
}
