/*
 * Holds the outcome of one upload attempt. errorCode is the HTTP status for non-2xx responses and
 * null otherwise, and toString is used in log lines.
 */
package app.analytics3

import com.zendanex.itraffic.analytics.uploader.SyncResultType

class SyncResult(
    val syncResultType: SyncResultType,
    val errorCode: Int?,
    val errorMessage: String?
) {
    override fun toString(): String {
        return "SyncResult(syncResultType=$syncResultType, errorCode=$errorCode" +
                ", errorMessage=$errorMessage)"
    }
}
