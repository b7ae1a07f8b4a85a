/*
 * Error kinds a failed resource result can carry.
 */
package com.zendanex.msgcommons.viewmodel

enum class ResourceErrorCode {
    MISSING_DATA,
    NO_CONNECTION,
    SERVER_HTTP_ERROR,
    SERVER_REPORTED_ERROR,
    SERVER_DATA_ERROR,
    GENERAL_ERROR,
    RESULT_NOT_AVAILABLE
}
