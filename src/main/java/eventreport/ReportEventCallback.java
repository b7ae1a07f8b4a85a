package eventreport;

import com.zendanex.msgcommons.exceptions.OperationException;

import model.ChangeSet;
import model.OperationCallback;

/**
 * Ends a report on the screen's thread: a thank-you dialog when it was sent, the error otherwise.
 */
public final class ReportEventCallback implements OperationCallback {
    public final ReportDialog reportDialog;

    public ReportEventCallback(ReportDialog reportDialog) {
        this.reportDialog = reportDialog;
    }

    @Override
    public void onSuccess(ChangeSet result) {
        reportDialog.activity.runOnUiThread(new ProgressRunnable(reportDialog));
    }

    @Override
    public void onError(OperationException error) {
        reportDialog.activity.runOnUiThread(new OperationErrorRunnable(reportDialog, error));
    }
}
