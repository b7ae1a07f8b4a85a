/*
 * Bundles optional match, team and interest lists; JSON keys equal the property names.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep

@Keep
data class PersonalizationConfigEntity(
    val matches: List<MatchEntity>?,
    val teams: List<TeamEntity>?,
    val interests: List<InterestEntity>?,
)
