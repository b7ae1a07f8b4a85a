/*
 * Stadium details usable as a DestinationInfo through its id, with image URLs and an optional
 * default map zoom level and center.
 */
package app.stadium.model

import destination.DestinationInfo

data class StadiumInfo(
    override val id: Int,
    val name: String,
    val shortName: String?,
    val locationName: String?,
    val categoryName: String?,
    val location: Coordinate,
    val iconUrl: String?,
    val seatingImageUrl: String?,
    val defaultZoomLevel: Double?,
    val defaultZoomCenterLocation: Coordinate?
): DestinationInfo
