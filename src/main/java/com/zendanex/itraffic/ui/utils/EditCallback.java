/*
 * Type of the object kept in EventEditState.callback; it declares no methods.
 */
package com.zendanex.itraffic.ui.utils;

public interface EditCallback {
}
