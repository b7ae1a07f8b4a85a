/*
 * Holds the mapped fields of one entry: identity, names, a required coordinate, optional zoom
 * defaults, media, text details, a phone number and a main-map flag.
 */
package dralelia

import app.stadium.model.Coordinate
import com.example.bottommenu.dralelia.viewmodel.DraleLiaMediaType

/**
 * As a data class, equality and hashCode cover every field, including mediaType and both
 * coordinates.
 */
data class DraleLiaInfo(
    val id: Int,
    val name: String,
    val shortName: String?,
    val locationName: String?,
    val categoryName: String?,
    val location: Coordinate,
    val iconUrl: String?,
    val defaultZoomLevel: Double?,
    val defaultZoomCenterLocation: Coordinate?,
    val mediaUrl: String?,
    val mediaType: DraleLiaMediaType,
    val workingHoursText: String?,
    val description: String?,
    val richDescription: String?,
    val richWorkingHours: String?,
    val phoneNumber: String?,
    val shouldShowOnMainMap: Boolean,
    val typeId: Int
)
