package errors;

import android.content.Context;

/**
 * An OperationErrorHandler whose subclass says what follows once the error has been shown to the
 * user (onError).
 */
public abstract class ErrorTask extends OperationErrorHandler {

    public ErrorTask(Context context) {
        super(context);
    }

    public abstract void onError();

    @Override
    public void onHandled() {
        onError();
    }
}
