/*
 * Turns personalization data entities into domain models, with one EntityMapper subclass per
 * entity whose convert builds the model field by field. PersonalizationMappers holds a shared
 * instance of each mapper. PersonalizedAttractionsContainerMapper combines the match, team-match
 * and category mappers to convert a container's nested lists. Several mappers replace missing
 * lists or flags with defaults, while others copy values unchanged, so nulls reach the domain only
 * where a field is passed straight through.
 */
package app.personalization.mapping

import app.mapping.EntityMapper
import app.personalization.Attraction
import app.personalization.AttractionRelationsDescriptor
import app.personalization.Interest
import app.personalization.Match
import app.personalization.PersonalizedAttractionsContainer
import app.personalization.PersonalizedCategory
import app.personalization.Team
import app.personalization.TeamMatchesGroup
import app.personalization.PersonalizationUserAttributes
import com.zendanex.itraffic.personalization.data.AttractionEntity
import com.zendanex.itraffic.personalization.data.AttractionRelationsDescriptorEntity
import com.zendanex.itraffic.personalization.data.InterestEntity
import com.zendanex.itraffic.personalization.data.MatchEntity
import com.zendanex.itraffic.personalization.data.PersonalizationUserAttributesEntity
import com.zendanex.itraffic.personalization.data.PersonalizedAttractionsContainerEntity
import com.zendanex.itraffic.personalization.data.PersonalizedCategoryWithAttractionsEntity
import com.zendanex.itraffic.personalization.data.SocialMediaLink
import com.zendanex.itraffic.personalization.data.SocialMediaLinkType
import com.zendanex.itraffic.personalization.data.TeamEntity
import com.zendanex.itraffic.personalization.data.TeamMatchesGroupEntity

/**
 * Central registry for all personalization domain mappers.
 */
object PersonalizationMappers {
    // Main mappers for top-level entities
    val matchMapper = MatchMapper()
    val teamMapper = TeamMapper()
    val interestMapper = InterestMapper()
    val userAttributesMapper = UserAttributesMapper()
    /**
     * Initializers in an object run top to bottom, so matchMapper must stay declared above this
     * line. The team-match and category mappers built here are fresh instances, not the
     * categoryMapper and teamMatchesMapper fields below, so replacing those fields does not change
     * how containers are mapped.
     */
    val containerMapper = PersonalizedAttractionsContainerMapper(
        matchMapper = matchMapper,
        teamMatchesMapper = TeamMatchesGroupMapper(),
        categoryMapper = PersonalizedCategoryMapper()
    )

    // Relation mappers (no sub-mappers needed)
    val categoryMapper = PersonalizedCategoryMapper()
    /**
     * Same classes the container mapper uses internally, exposed separately for converting single
     * categories or groups outside a container.
     */
    val teamMatchesMapper = TeamMatchesGroupMapper()
    val attractionRelationsMapper = AttractionRelationsMapper()

    // Attraction mapper (no sub-mappers needed)
    val attractionMapper = AttractionMapper()
}

// Mappers for each entity type

class MatchMapper : EntityMapper<MatchEntity, Match>() {
    /**
     * Copies every field one to one with no defaults, so a null value in the entity reaches the
     * Match unchanged.
     */
    override fun convert(input: MatchEntity) = Match(
        id           = input.id,
        firstTeamName              = input.firstTeamName,
        secondTeamName             = input.secondTeamName,
        firstTeamShortName         = input.firstTeamShortName,
        secondTeamShortName        = input.secondTeamShortName,
        firstTeamAcronym           = input.firstTeamAcronym,
        secondTeamAcronym          = input.secondTeamAcronym,
        time         = input.time,
        stadiumName  = input.stadiumName,
        stage        = input.stage,
        groupName    = input.groupName,
        attractionId = input.attractionId,
        firstTeamId                = input.firstTeamId,
        secondTeamId               = input.secondTeamId,
    )
}

class TeamMapper : EntityMapper<TeamEntity, Team>() {
    /**
     * Plain copy in which the id keeps its name, unlike InterestMapper, which renames it.
     */
    override fun convert(input: TeamEntity) = Team(
        id = input.id,
        acronym  = input.acronym,
        name     = input.name,
        shortName = input.shortName
    )
}

class InterestMapper : EntityMapper<InterestEntity, Interest>() {
    /**
     * The entity's id becomes interestId on the domain side; name and imageUrl are copied
     * unchanged.
     */
    override fun convert(input: InterestEntity) = Interest(
        interestId = input.id,
        name     = input.name,
        imageUrl  = input.imageUrl
    )
}

class AttractionMapper : EntityMapper<AttractionEntity, Attraction>() {
    /**
     * Social links are filtered by type: only the five exact upper-case names are kept, and any
     * other value, including a lower-case one, maps to null and mapNotNull drops that link. For
     * example, types TIKTOK, YOUTUBE and instagram yield a single link. A null link list becomes
     * an empty list.
     */
    override fun convert(input: AttractionEntity): Attraction {
        // Convert social media links if not null
        val socialMediaLinksDTO = input.socialMediaLinks?.mapNotNull { linkDTO ->
            val type = when (linkDTO.type) {
                "TIKTOK" -> SocialMediaLinkType.TIKTOK
                "INSTAGRAM" -> SocialMediaLinkType.INSTAGRAM
                "TWITTER" -> SocialMediaLinkType.TWITTER
                "FACEBOOK" -> SocialMediaLinkType.FACEBOOK
                "WEBSITE" -> SocialMediaLinkType.WEBSITE
                else -> null
            }
            
            // A null type makes this whole lambda return null, which is what mapNotNull discards.
            type?.let {
                SocialMediaLink(
                    id = linkDTO.id,
                    link = linkDTO.link,
                    type = it
                )
            }
        } ?: emptyList()

        // Nullable flags get fixed defaults: hasTime and isPaid fall back to false,
        // shouldAddToCalendar to true and tags to an empty list. Every other field, including the
        // coordinates and stadiumId, is copied as is.
        return Attraction(
            surId = input.surId,
            title = input.title,
            hasTime = input.hasTime ?: false,
            startDate = input.startDate,
            endDate = input.endDate,
            startTime = input.startTime,
            endTime = input.endTime,
            recurrenceString = input.recurrenceString,
            timeShortText = input.timeShortText,
            timeLongText = input.timeLongText,
            description = input.description,
            locationName = input.locationName,
            locationDescription = input.locationDescription,
            latitude = input.latitude,
            longitude = input.longitude,
            thumbUrl = input.thumbUrl,
            bgImageUrl = input.bgImageUrl,
            mediaUrl = input.mediaUrl,
            mediaType = input.mediaType,
            mainTag = input.mainTag,
            creator = input.creator,
            containerName = input.containerName,
            workingHoursText = input.workingHoursText,
            mobileNumber = input.mobileNumber,
            isPaid = input.isPaid ?: false,
            tags = input.tags ?: emptyList(),
            socialMediaLinks = socialMediaLinksDTO,
            shouldAddToCalendar = input.shouldAddToCalendar ?: true, // Default is true if not specified
            stadiumId = input.stadiumId // Include stadiumId in domain model
        )
    }
}

class UserAttributesMapper : EntityMapper<PersonalizationUserAttributesEntity, PersonalizationUserAttributes>() {
    /**
     * The three id lists default to empty when absent; name, hasTickets and
     * preferredTransportationMode pass through unchanged.
     */
    override fun convert(input: PersonalizationUserAttributesEntity): PersonalizationUserAttributes {
        return PersonalizationUserAttributes(
            name = input.name,
            hasTickets = input.hasTickets,
            matchesIds = input.matchesIds ?: emptyList(),
            teamsIds = input.teamsIds ?: emptyList(),
            interestsIds = input.interestsIds ?: emptyList(),
            preferredTransportationMode = input.preferredTransportationMode
        )
    }
}

class PersonalizedCategoryMapper : EntityMapper<PersonalizedCategoryWithAttractionsEntity, PersonalizedCategory>() {
    /**
     * The category's identity comes from the nested interest: its id and name, and its iconUrl
     * stored as imageUrl. The attractions list is handed over as is, without a sub-mapper.
     */
    override fun convert(input: PersonalizedCategoryWithAttractionsEntity) = PersonalizedCategory(
        id = input.interest.id,
        name = input.interest.name,
        imageUrl = input.interest.iconUrl,
        attractions = input.attractions
    )
}

class TeamMatchesGroupMapper : EntityMapper<TeamMatchesGroupEntity, TeamMatchesGroup>() {
    /**
     * Only matchIds is defaulted to an empty list; teamAcronym is copied unchanged.
     */
    override fun convert(input: TeamMatchesGroupEntity) = TeamMatchesGroup(
        teamAcronym = input.teamAcronym,
        matchIds  = input.matchIds ?: emptyList()
    )
}

class AttractionRelationsMapper : EntityMapper<AttractionRelationsDescriptorEntity, AttractionRelationsDescriptor>() {
    /**
     * Copies the ids and all four related-id lists without null defaults, so a missing list stays
     * null in the descriptor.
     */
    override fun convert(input: AttractionRelationsDescriptorEntity) = AttractionRelationsDescriptor(
        attractionId = input.attractionId,

        relatedAttractionIds = input.relatedAttractionIds,
        relatedWhereToWatchAttractionIds = input.relatedWhereToWatchAttractionIds,
        relatedFanZoneAttractionIds = input.relatedFanZoneAttractionIds,
        relatedParkingIds = input.relatedParkingIds,
        matchId = input.matchId
    )
}

/**
 * Maps the whole personalization container, delegating the nested lists to the sub-mappers.
 */
class PersonalizedAttractionsContainerMapper(
    private val matchMapper: MatchMapper,
    private val categoryMapper: PersonalizedCategoryMapper,
    private val teamMatchesMapper: TeamMatchesGroupMapper) :
    EntityMapper<PersonalizedAttractionsContainerEntity, PersonalizedAttractionsContainer>() {
    
    /**
     * Each nested list goes through its sub-mapper's mapAllNullable and then toList through a safe
     * call, so a null result stays null instead of becoming empty, unlike the defaults in the leaf
     * mappers. categories and locations both use categoryMapper because both hold categories with
     * attractions. The three id lists are copied without conversion.
     */
    override fun convert(input: PersonalizedAttractionsContainerEntity) = PersonalizedAttractionsContainer(
        ticketMatches = matchMapper.mapAllNullable(input.ticketMatches)?.toList(),
        teamMatches = teamMatchesMapper.mapAllNullable(input.teamMatches)?.toList(),
        placesIds = input.topAttractionIds,
        eventsIds = input.topEventsIds,
        featuredIds = input.featuredAttractionsIds,
        categories = categoryMapper.mapAllNullable(input.categorizedAttractions)?.toList(),
        locations = categoryMapper.mapAllNullable(input.locationBasedAttractions)?.toList()
    )
}
