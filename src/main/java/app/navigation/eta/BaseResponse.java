/*
 * Abstract generic subclass of ResponseOperationBase that adds no members of its own.
 */
package app.navigation.eta;

import app.network.api.ResponseOperationBase;

abstract public class BaseResponse<I> extends ResponseOperationBase<I> {
}
