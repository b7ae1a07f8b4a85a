/*
 * Links a team acronym to its match ids, which may be null.
 */
package app.personalization

data class TeamMatchesGroup(val teamAcronym: String, val matchIds: List<Int>?)
