/*
 * Runnable that closes the report's progress dialog and then passes the operation failure to an
 * ErrorDialog built on the report's activity.
 */
package eventreport;

import com.zendanex.itraffic.utils.DialogUtils;

import com.zendanex.msgcommons.exceptions.OperationException;

import app.util.AppUtils;

public final class OperationErrorRunnable implements Runnable {
	public OperationErrorRunnable(ReportDialog reportDialog, OperationException exception) {
		this.reportDialog = reportDialog;
		this.exception = exception;
	}

	public final ReportDialog reportDialog;
	public final OperationException exception;

	@Override
	public final void run() {
		// The progress dialog is closed before the error is handled so it does not stay on screen
		// under the error.
		DialogUtils.dismissDialog(reportDialog.progressDialog);
		exception.accept(new ErrorDialog(reportDialog.activity));
	}
}
