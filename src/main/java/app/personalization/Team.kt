/*
 * Serializable team record with an id, a non-null acronym, a name and a short name.
 */
package app.personalization

import java.io.Serializable

data class Team(
    val id: Int,
    val acronym: String,
    val name: String,
    val shortName: String
) : Serializable
