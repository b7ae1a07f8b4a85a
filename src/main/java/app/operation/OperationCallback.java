package app.operation;

import com.zendanex.msgcommons.exceptions.OperationException;

/** Receives the outcome of an Operation run asynchronously. */
public interface OperationCallback {
    void onSuccess(ChangeSet result);

    void onError(OperationException exception);
}
