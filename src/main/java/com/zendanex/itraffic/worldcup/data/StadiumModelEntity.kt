/*
 * Holds one stadium's parsed JSON data: the stadium's own point, its nearest metro and metro-link
 * stations, four kinds of parking lists, geofences, gates and map pins.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson leaves missing JSON keys null, so each one needs a null
 * check before use.
 */
@Keep
data class StadiumModelEntity(
    @SerializedName("stadiumInfo") val stadiumInfo: NearPoiEntity?,
    @SerializedName("nearestMetroStation") val nearestMetroStation: NearPoiEntity?,
    @SerializedName("nearestMetroLinkStation") val nearestMetroLinkStation: NearPoiEntity?,
    @SerializedName("availableParkings") val availableParkings: List<NearPoiEntity>?,
    @SerializedName("vipParkings") val vipParkings: List<NearPoiEntity>?,
    @SerializedName("mediaParkings") val mediaParkings: List<NearPoiEntity>?,
    @SerializedName("hospitalityParkings") val hospitalityParkings: List<NearPoiEntity>?,
    @SerializedName("geofences") val geofences: List<GeofenceEntity>?,
    @SerializedName("gatesModel") val gatesModel: GatesModelEntity?,
    @SerializedName("mapPins") val mapPins: List<MapPinEntity>?
)
