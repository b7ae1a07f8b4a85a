/*
 * Gathers one stadium's data, all nullable: its info as a NearPoi, nearest stations, parking lists
 * by kind, geofences, gates and map pins.
 */
package app.stadium.model

data class StadiumModel(
    val stadiumInfo: NearPoi?,
    val nearestMetroStation: NearPoi?,
    val nearestMetroLinkStation: NearPoi?,
    val availableParkings: List<NearPoi>?,
    val vipParkings: List<NearPoi>?,
    val mediaParkings: List<NearPoi>?,
    val hospitalityParkings: List<NearPoi>?,
    val geofences: List<Geofence>?,
    val gatesModel: GatesModel?,
    val mapPins: List<MapPin>?,
)
