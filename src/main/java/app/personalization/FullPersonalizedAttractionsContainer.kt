/*
 * Groups one personalized feed into seven nullable sections: ticketed matches, teams with their
 * matches, places, events, featured attractions, and two PersonalizedCategory lists named
 * categories and locations. Equality requires every section to match in content and order. The
 * hash is built from all seven in the same order.
 */
package app.personalization

class FullPersonalizedAttractionsContainer(
    val ticketMatches: List<Match>?,
    val teamMatches: List<FullTeamWithMatches>?,
    val places: List<Attraction>?,
    val events: List<Attraction>?,
    val featured: List<Attraction>?,
    val categories: List<PersonalizedCategory>?,
    val locations: List<PersonalizedCategory>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullPersonalizedAttractionsContainer) return false

        if (ticketMatches != other.ticketMatches) return false
        if (teamMatches != other.teamMatches) return false
        if (places != other.places) return false
        if (events != other.events) return false
        if (featured != other.featured) return false
        if (categories != other.categories) return false
        if (locations != other.locations) return false

        return true
    }

    override fun hashCode(): Int {
        // The seed is the ticketMatches hash rather than a constant, and it is 0 when that section
        // is null.
        var result = ticketMatches?.hashCode() ?: 0
        result = 31 * result + (teamMatches?.hashCode() ?: 0)
        result = 31 * result + (places?.hashCode() ?: 0)
        result = 31 * result + (events?.hashCode() ?: 0)
        result = 31 * result + (featured?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + (locations?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FullPersonalizedAttractionsContainer(ticketMatches=$ticketMatches, teamMatches=$teamMatches, places=$places, events=$events, featured=$featured, categories=$categories, locations=$locations)"
    }

}
