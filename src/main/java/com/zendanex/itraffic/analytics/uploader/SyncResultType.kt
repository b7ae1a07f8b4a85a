/*
 * Three possible sync outcomes: success, failure, and permanent failure.
 */
package com.zendanex.itraffic.analytics.uploader

enum class SyncResultType {
    SUCCESS,
    FAILED,
    FAILED_PERMANENTLY
}
