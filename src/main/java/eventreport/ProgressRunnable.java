/*
 * Runnable that replaces the report's current dialog with a new one built from resource ids and
 * stores it back in reportDialog.progressDialog.
 */
package eventreport;

import app.listeners.PermissionResultHandler;

import com.zendanex.itraffic.utils.DialogUtils;

import app.util.AppUtils;

public final class ProgressRunnable implements Runnable {
	public ProgressRunnable(ReportDialog reportDialog) {
		this.reportDialog = reportDialog;
	}

	public final ReportDialog reportDialog;

	@Override
	public final void run() {
		// The old dialog is closed before the field is reassigned, because after that the field no
		// longer points to it.
		DialogUtils.dismissDialog(reportDialog.progressDialog);
		reportDialog.progressDialog = DialogUtils.showDialogWithResources(
				reportDialog.activity,
				2131952022,
				2131952021,
				true,
				new PermissionResultHandler(2, this));
	}
}
