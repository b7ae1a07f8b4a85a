/*
 * Gson-mapped group that ties a list of match ids to one team, identified by that team's acronym
 * string.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeamMatchesGroupEntity(
    @SerializedName("teamAcronym") val teamAcronym: String,
    @SerializedName("matchIds") val matchIds: List<Int>? // may be null
)
