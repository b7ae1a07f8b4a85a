/*
 * Funnels every RequestCallback error into one of two abstract cases for subclasses. Parsing,
 * server and server-reported errors go to onServerException, and connection and no-network errors
 * go to onNoNetwork. Parsing and server-reported errors arrive as a new ServerException, so their
 * own details do not reach the subclass. onComplete does nothing. A subclass stores the dialog it
 * shows in errorDialog, which onDestroy dismisses if it is still showing.
 */
package errors;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.msgcommons.exceptions.ConnectionErrorException;
import com.zendanex.msgcommons.exceptions.NoNetworkAvailableException;
import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import app.callbacks2.RequestCallback;

/**
 * Routes request errors to two cases, server trouble and no network, and keeps the dialog a
 * subclass shows for them so that onDestroy can close it.
 */
public abstract class NetworkErrorHandler implements RequestCallback {

    protected final Context context;

    protected MaterialDialog errorDialog;

    public NetworkErrorHandler(Context context) {
        this.context = context;
    }

    public abstract void onServerException(ServerException ex);

    public abstract void onNoNetwork(NoNetworkAvailableException exception);

    public abstract void exit();

    /**
     * Only a dialog still on screen is dismissed, but the reference is cleared in every case, so a
     * later onDestroy finds nothing to close.
     */
    public void onDestroy() {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        errorDialog = null;
    }

    @Override
    public void onParsingError(ParsingException parsingException) {
        onServerException(new ServerException());
    }

    @Override
    public void onServerError(ServerException serverException) {
        onServerException(serverException);
    }

    @Override
    public void onServerReportedError(ServerReportedException serverReportedException) {
        onServerException(new ServerException());
    }

    @Override
    public void onConnectionError(ConnectionErrorException connectionErrorException) {
        // The ConnectionErrorException itself is dropped; the subclass sees the same no-network
        // case as when no network was available at all.
        onNoNetwork(new NoNetworkAvailableException());
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNoNetworkAvailable(NoNetworkAvailableException noNetworkAvailableException) {
        onNoNetwork(noNetworkAvailableException);
    }
}
