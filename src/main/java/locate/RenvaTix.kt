package locate

import com.zendanex.msgcommons.entity.GeoPoint
import destination.DestinationInfo
import java.io.Serializable

/**
 * A national address (zone, street, building and optional unit) with the point the address
 * lookup resolved it to. It rides as the original of a QARS destination, so it carries an id.
 */
data class RenvaTix(
    val zone: Int,
    val street: Int,
    val building: Int,
    val unit: Int?,
    val location: GeoPoint
) : DestinationInfo, Serializable {
    override val id: Int
        get() = -1
}
