/*
 * Builds an analytics search-result record from a Destination. It turns the distance sentinel into
 * null and reads the localized name plus a label from DestinationLabels. It maps the destination
 * type to an analytics result type and pulls ids and a container name from the underlying Poi or
 * Street, if there is one. Nothing is cached between calls.
 */
package app.search2

import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.utils.DestinationLabels
import app.street.Street
import com.zendanex.itraffic.msgplaces.analytics.WainAnalyticsSearchResult
import com.zendanex.itraffic.msgplaces.analytics.WainAnalyticsSearchResultType
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType

/**
 * Stateless mapper from a Destination to the analytics search-result record, so one shared object
 * serves every caller.
 */
object DestinationMapper {

    fun toSearchResult(
        destination: Destination
    ): WainAnalyticsSearchResult {
        // A distance of -1 means "unknown" and is reported as no distance
        val distanceToTargetInMeters = destination.distanceToTargetMeters
        val distanceInMeters =
            if (distanceToTargetInMeters == -1) null else distanceToTargetInMeters

        val localizedName = destination.localizedName
        // Takes its context from the application-wide ConsumerItrafficApp.context rather than from
        // a parameter.
        val localizedDescription = DestinationLabels.getInstance(ConsumerItrafficApp.context).getName(destination)

        // Destination types not listed here fall to else and give a null resultType. DROPPED is
        // reported as COORDINATES, SEARCH_CATEGORY as CATEGORY and FAVOURITES as FAVOURITE.
        val destinationType = when (destination.destinationType) {
            DestinationType.POI -> {
                WainAnalyticsSearchResultType.POI
            }
            DestinationType.PARKING -> {
                WainAnalyticsSearchResultType.PARKING
            }
            DestinationType.ZONE -> {
                WainAnalyticsSearchResultType.ZONE
            }
            DestinationType.STREET -> {
                WainAnalyticsSearchResultType.STREET
            }
            DestinationType.SEARCH_CATEGORY -> {
                WainAnalyticsSearchResultType.CATEGORY
            }
            DestinationType.DROPPED -> {
                WainAnalyticsSearchResultType.COORDINATES
            }
            DestinationType.EVENT -> {
                WainAnalyticsSearchResultType.EVENT
            }
            DestinationType.FAVOURITES -> {
                WainAnalyticsSearchResultType.FAVOURITE
            }
            else -> {
                null
            }
        }

        // These are declared without values, so Kotlin's definite-assignment check forces every
        // branch below to set all three exactly once.
        val resultId: Int?
        val typeId: Int?
        val channelName: String?

        val originalIdentifiable = destination.originalIdentifiable
        if (originalIdentifiable != null) {
            when (originalIdentifiable) {
                is Poi -> {
                    resultId = originalIdentifiable.id
                    typeId = originalIdentifiable.poiTypeId
                    channelName = originalIdentifiable.englishContainerName
                }
                is Street -> {
                    resultId = null
                    typeId = originalIdentifiable.streetId
                    channelName = originalIdentifiable.containerName
                }
                else -> {
                    resultId = null
                    typeId = null
                    channelName = null
                }
            }
        } else {
            resultId = null
            typeId = null
            channelName = null
        }

        // typeId is sent as serverId, resultId as parentServerId and the label as phoneNumber. For
        // example, a Poi with id 42 and poiTypeId 7 yields serverId 7 and parentServerId 42.
        // serverOriginated becomes fuzzyResult.
        return WainAnalyticsSearchResult(
            serverId = typeId,
            distance = distanceInMeters,
            name = localizedName,
            containerName = channelName,
            phoneNumber = localizedDescription,
            parentServerId = resultId,
            fuzzyResult = destination.serverOriginated,
            resultType = destinationType
        )
    }
}
