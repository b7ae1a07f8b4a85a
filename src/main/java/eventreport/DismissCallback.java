/*
 * Button callback that only closes the dialog it was pressed on; ReportDialog uses it for the "no"
 * answer.
 */
package eventreport;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissCallback implements MaterialDialog.SingleButtonCallback {
	@Override
	public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
		materialDialog.dismiss();
	}
}
