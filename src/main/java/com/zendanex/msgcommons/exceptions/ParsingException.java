/*
 * Signals a failure to parse a result; accept passes the exception itself to onParsingError.
 */
package com.zendanex.msgcommons.exceptions;

import app.callbacks2.RequestCallback;

public class ParsingException extends OperationException {

    @Override
    public final void accept(RequestCallback requestCallback) {
        requestCallback.onParsingError(this);
    }
}
