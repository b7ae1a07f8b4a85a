/*
 * Single completion hook with no arguments, invoked to signal that work is done.
 */
package com.zendanex.itraffic.utils;

public interface DoneCallback {
    void onDone();
}
