package app.camera.timesignature

import destination.DestinationInfo
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.Locatable
import java.io.Serializable

/**
 * Only the base camera fields, without the optional settings SeldaBex carries.
 */
data class SeldaBexEntity(
    override val id: Int,
    private val location: GeoPoint,
    val speedLimit:Int,
    val englishName: String,
    val arabicName: String
) : DestinationInfo, Serializable,Locatable {
    override fun getLocation(): GeoPoint = location
}
