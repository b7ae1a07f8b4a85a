package model;

import com.zendanex.msgcommons.exceptions.OperationException;

/** Receives an Operation's outcome: the converted result, or the error that ended it. */
public interface OperationCallback {
    void onSuccess(ChangeSet result);

    void onError(OperationException error);
}
