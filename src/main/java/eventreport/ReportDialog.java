/*
 * Asks the user to confirm reporting an event and, on yes, sends the report asynchronously. The
 * yes/no dialog is first kept in progressDialog. The yes callback replaces it with a "reporting"
 * message dialog and builds a request carrying version, language, user id and event id. It then
 * runs that request with a ReportEventCallback bound to this object. OperationErrorRunnable and
 * ProgressRunnable later read progressDialog to find the dialog they must close.
 */
package eventreport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import app.info.AppVersionInfo;
import app.network.ReportEventRequest;
import app.parser.ReportEventParser;
import app.request.ReportEventOperation;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import eventreport.ReportEventCallback;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.utils.DialogUtils;
import com.zendanex.itraffic.utils.NavigationUtils;

import java.util.HashMap;

public final class ReportDialog {

	public ReportDialog(Activity activity) {
		this.activity = activity;
	}

	public Activity activity;
	public Dialog progressDialog;
	public int eventId;

	public final void showReportDialog(int eventId) {
		// Kept in a field because the click callback reads it later; calling again before the user
		// answers changes the id that gets sent.
		this.eventId = eventId;

		MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
		builder.content(R.string.report_message);
		builder.title(R.string.report_title);
		builder.positiveText(R.string.button_yes);
		builder.onPositive(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
				Context context = activity;
				progressDialog = DialogUtils.showMessageDialog(context, context.getString(R.string.reporting_event));
				int reportedEventId = ReportDialog.this.eventId;
				String userId = NavigationUtils.getCurrentUserSocialId();
				ReportEventOperation operation = new ReportEventOperation();
				HashMap<String, String> params = new HashMap<>();
				params.put("v", AppVersionInfo.getVersion());
				params.put("l", AppVersionInfo.getLanguage());
				params.put("u", userId);
				// Concatenating with an empty string gives the decimal text of the id; for
				// example, 42 becomes "42".
				params.put("eid", "" + reportedEventId);
				operation.networkRequest = new ReportEventRequest(ReportEventRequest.requestMethod, params);
				operation.responseParser = new ReportEventParser();
				operation.executeAsync(new ReportEventCallback(ReportDialog.this));
				materialDialog.dismiss();
			}
		});
		builder.negativeText(R.string.button_no);
		builder.onNegative(new DismissCallback());

		MaterialDialog dialog = builder.build();
		progressDialog = dialog;
		dialog.show();

	}
}
