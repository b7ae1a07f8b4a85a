/*
 * Carries a user's personalization choices. The three id lists are required, while the other
 * fields may be null.
 */
package app.personalization

data class PersonalizationUserAttributes(
    val name: String?,
    val hasTickets: Boolean?,
    val matchesIds: List<Int>,
    val teamsIds: List<Int>,
    val interestsIds: List<Int>,
    val preferredTransportationMode: String?
)
