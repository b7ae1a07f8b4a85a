/*
 * Holds one speed camera: its id, location, speed limit, English and Arabic names, and optional
 * per-camera settings, and serves as a serializable, locatable destination.
 */
package app.camera.timesignature

import destination.DestinationInfo
import com.zendanex.itraffic.msgmaps.seldabex.Entity.SeldaBexType
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.Locatable
import java.io.Serializable

data class SeldaBex @JvmOverloads constructor(
    override val id: Int,
    private val location: GeoPoint,
    val speedLimit:Int,
    val englishName: String,
    val arabicName: String,
    var angles: List<Double>? = null,
    var angleTolerance: Double? = null,
    var mlsList: List<Int>? = null,
    var disableNotificationSound: Boolean? = null,
    var displaySpeedLimit: Int? = speedLimit,
    var type: SeldaBexType = SeldaBexType.SPEED
) : DestinationInfo, Serializable,Locatable {
    override fun getLocation(): GeoPoint = location

    /** The camera's id, as the camera reports and options name it. */
    val cameraId: Int
        get() = id
}
