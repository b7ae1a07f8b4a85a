/*
 * Carries an ErrorCode and a message from the server and reports itself through
 * onServerReportedError. The message field is separate from Throwable's message, so getMessage()
 * still returns null.
 */
package com.zendanex.msgcommons.exceptions;

import app.callbacks2.RequestCallback;

public class ServerReportedException extends OperationException {

    public final ErrorCode errorCode;
    public final String message;

    public ServerReportedException(ErrorCode errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }


    @Override
    public final void accept(RequestCallback requestCallback) {
        requestCallback.onServerReportedError(this);
    }

}
