package app.events.listeners;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import errors.OperationErrorHandler;

/**
 * Action 0: the button of an error dialog hands over to its handler's onClose (the event details
 * screen closes).
 */
public final class EventDetailsCloseActivityButtonListener implements MaterialDialog.SingleButtonCallback {
    public final int action;
    public final OperationErrorHandler handler;

    public EventDetailsCloseActivityButtonListener(int action, OperationErrorHandler handler) {
        this.action = action;
        this.handler = handler;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        handler.onClose();
    }
}
