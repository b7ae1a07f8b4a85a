/*
 * Holds mutable stadium menu data. The text fields default to empty strings, except the nullable
 * name. Five transport lists default to empty. Each Transport carries a position, display strings,
 * an optional availability and a geofence polygon of LatLng points.
 */
package com.example.bottommenu.stadiummenus.viewmodels

import androidx.annotation.ColorRes
import com.example.bottommenu.R
import com.zendanex.msgcommons.entity.LatLng

class StadiumMainMenuModel {
    /**
     * Defaults to a one-element list holding 0, so it is not empty unless reassigned.
     */
    var ids: List<Int> = listOf(0)
    var name: String? = null
    var headerText: String = ""
    var subtitle: String = ""
    var notes: String = ""
    var description: String = ""
    var hint: String = ""

    var hospitalityTransports: List<Transport> = emptyList()
    var mediaTransports: List<Transport> = emptyList()
    var spectatorsTransports: List<Transport> = emptyList()
    var busTransports: List<Transport> = emptyList()
    var parkingTransports: List<Transport> = emptyList()

    data class Transport(
        val type: TransportType,
        val name: String,
        val distance: String,
        val time: String,
        val availability: Availability?,
        val latitude: Double,
        val longitude: Double,
        val walkingEtaText: String?,
        val geofence: List<LatLng>
    )
    data class Availability(
        val availability: String,
        @ColorRes val colorResourceId: Int
    )
    /**
     * Each constant carries an R.string resource ID for its display label.
     */
    enum class TransportType(val stringId: Int) {
        Parking(R.string.parking),
        NearestMetro(R.string.nearest_metro),
        NearestBus(R.string.nearest_bus),
        HospitalityParking(R.string.hospitality_parking),
        VIPParking(R.string.vip_parking),
        MediaParking(R.string.media_parking)
    }
}
