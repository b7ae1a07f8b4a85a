package navigationerror;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.msgcommons.exceptions.NoNetworkAvailableException;
import com.zendanex.msgcommons.exceptions.ServerException;

import app.navigation.preview.NavigationMapFragment;
import errors.NetworkErrorHandler;

public final class NavigationErrorHandler extends NetworkErrorHandler {

    public NavigationErrorHandler(Context context) {
        super(context);
    }

    /**
     * Server and no-network errors both show the same dialog, replacing the stored errorDialog
     * reference.
     */
    @Override
    public final void onServerException(ServerException ex) {
        errorDialog = buildErrorDialog();
    }

    @Override
    public final void onNoNetwork(NoNetworkAvailableException exception) {
        errorDialog = buildErrorDialog();
    }

    /**
     * Clearing fragment means later exit, buildErrorDialog or dialog clicks throw
     * NullPointerException.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.fragment = null;
    }

    @Override
    public final void exit() {
        fragment.q().finish();
    }

    public NavigationMapFragment fragment;

    /**
     * fragment must be assigned before any error arrives. ResetCallback stops and reroutes;
     * ConnectionErrorCallback records analytics and finishes.
     */
    public final MaterialDialog buildErrorDialog() {
        Context context = fragment.s();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.i(2131952010);
        builder.B = false;
        builder.C = false;
        builder.a(2131952909);
        builder.f(2131952686);
        builder.u = new ResetCallback(this);
        builder.e(2131952126);
        builder.v = new ConnectionErrorCallback(this);
        // Shown immediately and also returned, so the caller keeps a reference to it.
        MaterialDialog dialog = new MaterialDialog(builder);
        dialog.show();
        return dialog;
    }
}
