package com.zendanex.msgcommons.viewmodel

/**
 * Why a request failed: the category, the HTTP status for server HTTP errors and the server's
 * message for errors it reported.
 */
data class ResourceError(
    val kind: ResourceErrorCode,
    val httpStatusCode: Int? = null,
    val message: String? = null,
)
