/*
 * Empty abstract layer over ResponseOperationBase; subclasses such as SearchCategoriesOperation
 * supply createCall and convertResult.
 */
package crowd.operation;

import app.network.api.ResponseOperationBase;

public abstract class CrowdOperationBase<T> extends ResponseOperationBase<T> {
}
