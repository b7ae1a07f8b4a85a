/*
 * Error kinds carried by ServerReportedException to classify an error the server reported.
 */
package com.zendanex.msgcommons.exceptions;

public enum ErrorCode {
    GENERAL_ERROR,
    OUTDATED_APP,
    UNKNOWN
}
