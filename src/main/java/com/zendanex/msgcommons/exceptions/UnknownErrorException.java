/*
 * Represents an unclassified failure; accept calls only onComplete and does not pass the exception
 * itself.
 */
package com.zendanex.msgcommons.exceptions;

import app.callbacks2.RequestCallback;

public class UnknownErrorException extends OperationException {

    @Override
    public final void accept(RequestCallback requestCallback) {
        requestCallback.onComplete();
    }
}
