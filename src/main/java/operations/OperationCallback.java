package operations;

import com.zendanex.msgcommons.exceptions.OperationException;

import model.ChangeSet;

/**
 * Receives the outcome of an operation run asynchronously: its ChangeSet, or the failure.
 */
public interface OperationCallback {
    void onSuccess(ChangeSet result);

    void onError(OperationException e);
}
