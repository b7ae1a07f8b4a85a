/*
 * Pairs a non-null Team with its non-null Match list, so equals and hashCode need no null checks.
 * Java serialization also needs the Team, the list and each Match to be serializable at runtime.
 */
package app.personalization

import java.io.Serializable

class FullTeamWithMatches(
    val team: Team,
    val matches: List<Match>
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullTeamWithMatches) return false

        if (team != other.team) return false
        if (matches != other.matches) return false

        return true
    }

    override fun hashCode(): Int {
        var result = team.hashCode()
        result = 31 * result + matches.hashCode()
        return result
    }

    override fun toString(): String {
        return "FullTeamWithMatches(team=$team, matches=$matches)"
    }

}
