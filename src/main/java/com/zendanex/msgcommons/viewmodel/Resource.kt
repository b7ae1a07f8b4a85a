package com.zendanex.msgcommons.viewmodel

/**
 * State of one request as a screen observes it: loading, the loaded data, or the error that ended
 * it.
 */
data class Resource<T>(val status: Status, val data: T?, val error: ResourceError?)
