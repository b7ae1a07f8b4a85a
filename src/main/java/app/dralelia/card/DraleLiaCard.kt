package app.dralelia.card

import com.example.bottommenu.dralelia.viewmodel.DraleLiaMediaType
import destination.model.DestinationCardInfo

/**
 * What the special POI's details section shows: its parkings, the nearest metro station, the
 * plain and formatted description and working hours, and its media.
 */
data class DraleLiaCard(
    val elements: List<DestinationCardInfo>?,
    val mainElement: DestinationCardInfo?,
    val description: String?,
    val formattedDescription: String?,
    val workingHours: String?,
    val formattedWorkingHours: String?,
    val mediaType: DraleLiaMediaType,
    val mediaUrl: String?,
)
