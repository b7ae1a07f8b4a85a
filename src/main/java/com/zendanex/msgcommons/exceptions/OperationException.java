/*
 * Checked base for request failures; subclasses choose which RequestCallback method receives them
 * in accept.
 */
package com.zendanex.msgcommons.exceptions;

import app.callbacks2.RequestCallback;

public abstract class OperationException extends Exception {

    public abstract void accept(RequestCallback requestCallback);

}
