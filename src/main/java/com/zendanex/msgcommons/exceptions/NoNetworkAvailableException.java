/*
 * Signals that no network is available; accept passes the exception itself to
 * onNoNetworkAvailable.
 */
package com.zendanex.msgcommons.exceptions;

import app.callbacks2.RequestCallback;

public class NoNetworkAvailableException extends OperationException {

    @Override
    public final void accept(RequestCallback requestCallback) {
        requestCallback.onNoNetworkAvailable(this);
    }
}
