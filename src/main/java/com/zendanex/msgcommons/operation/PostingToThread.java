/*
 * The thread kinds on which operation results can be delivered: main or background.
 */
package com.zendanex.msgcommons.operation;

public enum PostingToThread {
    MAIN, BACKGROUND
}
