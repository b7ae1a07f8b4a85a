/*
 * Pairs a segment with the data change operation that applies to it.
 */
package app.segments

import com.zendanex.msgproxyserver.entity.DataChangeOperation

data class HighLevelSegmentWithOperation(
    val dataChangeOperation: DataChangeOperation,
    val highLevelSegment: HighLevelSegment
)
