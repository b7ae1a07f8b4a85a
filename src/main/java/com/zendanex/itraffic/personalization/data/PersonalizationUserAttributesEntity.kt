/*
 * Gson-mapped personalization attributes of a user; every property is nullable, so a key missing
 * from the JSON leaves that property null.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PersonalizationUserAttributesEntity(
    @SerializedName("name") val name: String?,
    @SerializedName("hasTickets") val hasTickets: Boolean?,
    @SerializedName("matchesIds") val matchesIds: List<Int>?,
    @SerializedName("teamsIds") val teamsIds: List<Int>?,
    @SerializedName("interestsIds") val interestsIds: List<Int>?,
    @SerializedName("preferredTransportationMode") val preferredTransportationMode: String?
)
