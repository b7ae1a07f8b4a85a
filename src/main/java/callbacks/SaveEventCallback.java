/*
 * Connects the event-save operation to the editing screen through the one EventEditState it holds,
 * which both the save and the error runnables receive. On success the operation's ChangeSet is
 * unpacked into an event id and an image url.
 */
package callbacks;

import com.zendanex.itraffic.ui.utils.ErrorReportRunnable;
import com.zendanex.itraffic.ui.utils.EventEditState;
import com.zendanex.itraffic.ui.utils.EventSaveRunnable;
import com.zendanex.msgcommons.exceptions.OperationException;

import model.ChangeSet;
import model.OperationCallback;
import parsers.SaveEventResponseParser;

/**
 * On success stores the saved event (EventSaveRunnable, on the operation's thread); on error
 * reports it on the UI thread.
 */
public final class SaveEventCallback implements OperationCallback {
    public final EventEditState state;

    public SaveEventCallback(EventEditState state) {
        this.state = state;
    }

    @Override
    public void onSuccess(ChangeSet result) {
        // The cast expects the operation to have parsed its reply with SaveEventResponseParser;
        // any other ChangeSet type throws ClassCastException here.
        SaveEventResponseParser.Result saved = (SaveEventResponseParser.Result) result;
        new EventSaveRunnable(state, saved.eventId, saved.imageUrl).run();
    }

    @Override
    public void onError(OperationException error) {
        state.activity.runOnUiThread(new ErrorReportRunnable(state, error));
    }
}
