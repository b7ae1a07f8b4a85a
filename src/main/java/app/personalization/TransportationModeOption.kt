/*
 * Pairs a TransportationMode with an id, a nameId and an optional imageId.
 */
package app.personalization

import com.zendanex.itraffic.personalization.data.TransportationMode

data class TransportationModeOption (
    val id: Int,
    val nameId: Int,
    val imageId: Int?,
    val transportationMode: TransportationMode
)
