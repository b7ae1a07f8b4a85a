package app.camera.timesignature

import destination.DestinationInfo
import com.zendanex.itraffic.msgmaps.seldabex.Entity.SeldaBexType

/**
 * Per-camera settings without location or names; id mirrors cameraId. speedLimitDisplay is a
 * Double here, unlike SeldaBex's Int.
 */
class SeldaBexParams (val cameraId: Int,
                                  val angles: List<Double>?,
                                  val angleTolerance: Double?,
                                  val speedLimitDisplay: Double?,
                                  val type: SeldaBexType,
                                  val mlsList: List<Int>?,
                                  val disableNotificationSound: Boolean?) :
    DestinationInfo {

    override val id: Int
        get() = cameraId


}
