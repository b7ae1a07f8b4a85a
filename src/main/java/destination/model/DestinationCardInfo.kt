package destination.model

import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint

/**
 * What one destination card shows: its icon, title, optional badge, distance and walking-time
 * texts, and where the destination is, so a tap can start navigation there.
 */
data class DestinationCardInfo(
    val destinationId: Int,
    val destinationType: DestinationType,
    val iconRes: Int,
    val title: String,
    val badgeText: String?,
    val badgeColor: Int?,
    val detailText: String?,
    val walkingTime: String?,
    val location: GeoPoint
)
