/*
 * Pairs a street with the data change operation applied to it.
 */
package app.street

import com.zendanex.msgproxyserver.entity.DataChangeOperation

data class StreetWithOperation(
    val dataChangeOperation: DataChangeOperation,
    val street: Street
)
