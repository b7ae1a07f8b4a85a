/*
 * Unchecked, with no fields and no accept dispatch, unlike the OperationException types.
 */
package com.zendanex.msgcommons.exceptions;

public class OperationAlreadyUsedException extends RuntimeException {
}
