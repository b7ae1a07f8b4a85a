/*
 * Carries a status code that stays 0 when the no-argument constructor is used; accept reports the
 * exception through onServerError.
 */
package com.zendanex.msgcommons.exceptions;

import app.callbacks2.RequestCallback;

public class ServerException extends OperationException {

    public int statusCode;

    public ServerException(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public final void accept(RequestCallback requestCallback) {
        requestCallback.onServerError(this);
    }

    public ServerException() {
    }
}
