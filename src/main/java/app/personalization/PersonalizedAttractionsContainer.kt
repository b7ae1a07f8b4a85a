/*
 * Bundles personalized results. Every list is nullable, so a missing section stays distinct from
 * an empty one.
 */
package app.personalization

data class PersonalizedAttractionsContainer(
    val ticketMatches: List<Match>?,
    val teamMatches: List<TeamMatchesGroup>?,
    val placesIds: List<Int>?,
    val eventsIds: List<Int>?,
    val featuredIds: List<Int>?,
    val categories : List<PersonalizedCategory>?,
    val locations: List<PersonalizedCategory>?
)
