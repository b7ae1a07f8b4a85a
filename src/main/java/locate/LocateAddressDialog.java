/*
 * Error handler for the address lookup screen that adds a way to close its dialog; like
 * ErrorDialog, its post-handling hook is empty.
 */
package locate;

import android.content.Context;

import com.zendanex.itraffic.utils.DialogUtils;

import errors.OperationErrorHandler;

public final class LocateAddressDialog extends OperationErrorHandler {
    public LocateAddressDialog(Context context) {
        super(context);
    }

    /**
     * Closes the error dialog this handler shows, if any.
     */
    public final void dismiss() {
        DialogUtils.dismissDialog(dialog);
    }

    @Override
    public final void onHandled() {

    }
}
