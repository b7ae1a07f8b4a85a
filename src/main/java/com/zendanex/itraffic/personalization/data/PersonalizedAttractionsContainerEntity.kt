/*
 * Gson-mapped container for personalized results: matches from tickets, matches grouped by team,
 * lists of attraction and event ids, and attractions grouped by category.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All seven properties are nullable, so callers must handle any list being absent from the
 * response.
 */
@Keep
data class PersonalizedAttractionsContainerEntity(
    @SerializedName("ticketMatches")
    val ticketMatches: List<MatchEntity>?,
    @SerializedName("teamMatches")
    val teamMatches: List<TeamMatchesGroupEntity>?,
    @SerializedName("topAttractionIds")
    val topAttractionIds: List<Int>?,
    @SerializedName("topEventsIds")
    val topEventsIds: List<Int>?,
    @SerializedName("featuredAttractionsIds")
    val featuredAttractionsIds: List<Int>?,
    @SerializedName("categorizedAttractions")
    val categorizedAttractions: List<PersonalizedCategoryWithAttractionsEntity>?,
    @SerializedName("locationBasedAttractions")
    val locationBasedAttractions: List<PersonalizedCategoryWithAttractionsEntity>?
)
