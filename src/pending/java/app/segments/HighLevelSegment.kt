package app.segments

import destination.DestinationInfo
import com.zendanex.msgcommons.entity.GeoPoint

/**
 * Its id overrides the DestinationInfo one, so a segment can be used wherever DestinationInfo is
 * expected.
 */
data class HighLevelSegment(
    override val id: Int,
    val centerPoint: GeoPoint,
    val startPoint: GeoPoint,
    val endPoint: GeoPoint,
    val geoPoints: List<GeoPoint>,
    val lengthInMeter: Double,
    val speedLimitInKph: Int,
    val freeFlowSpeed: Double,
    val streetIds: Set<Int>,
    val zoneIds: Set<Int>,
    val englishName: String,
    val arabicName: String
): DestinationInfo
