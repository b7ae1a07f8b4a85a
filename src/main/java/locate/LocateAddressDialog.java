package locate;

import android.content.Context;

import errors.OperationErrorHandler;

/**
 * Error handler for the locate screen; nothing further happens once an error is handled.
 */
public final class LocateAddressDialog extends OperationErrorHandler {
    public LocateAddressDialog(Context context) {
        super(context);
    }

    @Override
    public final void onHandled() {

    }
}
