/*
 * Groups a summary with nullable nearby-point data and a nullable parking list.
 */
package dralelia

import app.stadium.model.NearPoi

data class DraleLia(
    val summary: DraleLiaSummary,
    val additionalInfo: NearPoi?,
    val nearestMetroStation: NearPoi?,
    val availableParkings: List<NearPoi>?
)
