/*
 * Holds one match's two teams, stadium and time as an immutable, serializable value. The stage,
 * group, attraction id, acronyms and team ids may be null.
 */
package app.personalization

import java.io.Serializable

data class Match (
    val id: Int,
    val firstTeamName: String,
    val secondTeamName: String,
    val firstTeamShortName: String,
    val secondTeamShortName: String,
    val firstTeamAcronym: String?,
    val secondTeamAcronym: String?,
    val time: Long,
    val stadiumName: String,
    val stage: String?,
    val groupName: String?,
    val attractionId: Int?,
    val firstTeamId: Int?,
    val secondTeamId: Int?
) : Serializable
