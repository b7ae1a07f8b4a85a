/*
 * Pairs required stadium info with an optional list of map pins.
 */
package app.stadium.model

data class StadiumSummaryModel(
    val info: StadiumInfo,
    val mapPins: List<MapPin>?
)
