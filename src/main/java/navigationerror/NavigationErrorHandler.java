/*
 * Network error handler for the navigation map screen. A server error and a missing network both
 * build and show the same dialog, whose buttons either retry the route or end navigation. The
 * fragment field must be set before any callback runs, and onDestroy clears it.
 */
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

    @Override
    public final void onServerException(ServerException ex) {
        // Stores the shown dialog in the inherited errorDialog field, as the no-network case does.
        errorDialog = buildErrorDialog();
    }

    @Override
    public final void onNoNetwork(NoNetworkAvailableException exception) {
        errorDialog = buildErrorDialog();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.fragment = null;
    }

    @Override
    public final void exit() {
        fragment.requireActivity().finish();
    }

    public NavigationMapFragment fragment;

    public final MaterialDialog buildErrorDialog() {
        // The dialog's context comes from the fragment, not from the Context given to the
        // constructor.
        Context context = fragment.getContext();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(2131952010);
        // With both cancel options off, the user must press one of the two buttons to leave the
        // dialog.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.title(2131952909);
        builder.positiveText(2131952686);
        builder.onPositive(new ResetCallback(this));
        builder.negativeText(2131952126);
        builder.onNegative(new ConnectionErrorCallback(this));
        MaterialDialog dialog = builder.build();
        dialog.show();
        return dialog;
    }
}
