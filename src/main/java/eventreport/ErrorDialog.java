/*
 * Error handler bound to a context whose post-handling hook does nothing, so no further step runs
 * after handling.
 */
package eventreport;

import android.content.Context;

import errors.OperationErrorHandler;

public final class ErrorDialog extends OperationErrorHandler {
	public ErrorDialog(Context context) {
		super(context);
	}

	@Override
	public final void onHandled() { }
}
