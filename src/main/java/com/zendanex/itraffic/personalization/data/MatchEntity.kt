/*
 * Holds one match read from JSON through Gson: two teams by name, short name, optional acronym and
 * id, a time, a stadium, and optional stage, group and linked attraction.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Names and stadium are typed non-null, while acronyms, stage, group, attraction and team ids stay
 * null when the JSON lacks them.
 */
@Keep
data class MatchEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("firstTeamName")
    val firstTeamName: String,
    @SerializedName("secondTeamName")
    val secondTeamName: String,
    @SerializedName("firstTeamShortName")
    val firstTeamShortName: String,
    @SerializedName("secondTeamShortName")
    val secondTeamShortName: String,
    @SerializedName("firstTeamAcronym")
    val firstTeamAcronym: String?,
    @SerializedName("secondTeamAcronym")
    val secondTeamAcronym: String?,
    @SerializedName("time")
    val time: Long,
    @SerializedName("stadiumName")
    val stadiumName: String,
    @SerializedName("stage")
    val stage: String?,
    @SerializedName("groupName")
    val groupName: String?,
    @SerializedName("attractionId")
    val attractionId: Int?,
    @SerializedName("firstTeamId")
    val firstTeamId: Int?,
    @SerializedName("secondTeamId")
    val secondTeamId: Int?,
)
