/*
 * Pairs a camera with the data-change operation that applies to it.
 */
package app.camera.timesignature

import com.zendanex.msgproxyserver.entity.DataChangeOperation

data class SeldaBexWithOperation(
    val dataChangeOperation: DataChangeOperation,
    val seldaBex : SeldaBex,

)
