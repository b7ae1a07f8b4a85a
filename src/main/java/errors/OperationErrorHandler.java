package errors;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.utils.DialogUtils;
import com.zendanex.msgcommons.exceptions.ConnectionErrorException;
import com.zendanex.msgcommons.exceptions.NoNetworkAvailableException;
import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import app.callbacks2.RequestCallback;

/**
 * Shows a failed request to the user: a "no internet" dialog when the network is missing or the
 * connection failed, a general error dialog otherwise. onClose runs when the dialog's button is
 * pressed; onHandled runs once the error has been shown. Subclasses may show their own dialog for
 * server-reported errors by overriding onServerError(ServerReportedException).
 */
public abstract class OperationErrorHandler implements RequestCallback {

    protected final Context context;
    public MaterialDialog dialog;

    public OperationErrorHandler(Context context) {
        this.context = context;
    }

    public void onClose() {
    }

    public void onHandled() {
    }

    public void onServerError(ServerReportedException ex) {
        showError(R.string.error_general);
    }

    protected final void showError(int messageRes) {
        dialog = DialogUtils.showDialogWithResources(context, R.string.oups, messageRes, false,
                (materialDialog, which) -> onClose());
    }

    @Override
    public void onParsingError(ParsingException parsingException) {
        showError(R.string.error_general);
        onHandled();
    }

    @Override
    public void onServerError(ServerException serverException) {
        showError(R.string.error_general);
        onHandled();
    }

    @Override
    public void onServerReportedError(ServerReportedException serverReportedException) {
        onServerError(serverReportedException);
        onHandled();
    }

    @Override
    public void onConnectionError(ConnectionErrorException connectionErrorException) {
        showError(R.string.error_no_network);
        onHandled();
    }

    @Override
    public void onNoNetworkAvailable(NoNetworkAvailableException noNetworkAvailableException) {
        showError(R.string.error_no_network);
        onHandled();
    }

    @Override
    public void onComplete() {
        onHandled();
    }
}
