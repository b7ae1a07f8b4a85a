/*
 * A nearby place with meters to the current location and ETA minutes; the walking ETA and the
 * extra fields may be null.
 */
package app.stadium.model

data class NearPoi(
    val id: Int,
    val name: String?,
    val locationName: String?,
    val categoryName: String?,
    val location: Coordinate,
    val distanceToCurrentLocationMeters: Int,
    val etaMins: Int,
    val walkingEtaMins: Int?,
    val additionalInfo: String?,
    val additionalInt: Int?
)
