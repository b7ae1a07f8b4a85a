/*
 * Declares a single conversion from a CallbackParam to an untyped result object.
 */
package app.convert;

import app.callbacks.CallbackParam;

public interface Converter<I,O> {
    Object convert(CallbackParam callbackParam);
}
