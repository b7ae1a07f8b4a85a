/*
 * Signals a failed connection; accept hands the exception itself to the callback's
 * onConnectionError.
 */
package com.zendanex.msgcommons.exceptions;

import app.callbacks2.RequestCallback;

public class ConnectionErrorException extends OperationException {

    @Override
    public final void accept(RequestCallback requestCallback) {
        requestCallback.onConnectionError(this);
    }
}
