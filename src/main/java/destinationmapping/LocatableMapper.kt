package destinationmapping

import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import app.user.model.DataChange
import localization.InstructionText

/**
 * Turns stored places into the destinations the search lists, the map and navigation show. Each
 * keeps its source as originalIdentifiable.
 */
object LocatableMapper {

    /** A POI keeps its Arabic and English names; serverOriginated marks a result from the server. */
    @JvmStatic
    fun fromPoi(poi: Poi, distance: Int, serverOriginated: Boolean): Destination =
        Destination(
            poi.id,
            DestinationType.POI,
            distance,
            poi.centerPoint,
            poi.arabicName,
            poi.englishName,
            serverOriginated,
            poi
        )

    /** A point picked by coordinates; its coordinates, rounded to 5 decimals, are its name. */
    @JvmStatic
    fun fromGeoPoint(point: GeoPoint, distance: Int): Destination {
        val name = GeoPoint.formate(point)
        return Destination(
            -1,
            DestinationType.DROPPED,
            distance,
            point,
            name,
            name,
            false,
            null
        )
    }

    /** A bookmark has one name, used for both languages. */
    @JvmStatic
    fun fromBookmark(bookmark: Bookmark, distance: Int): Destination =
        Destination(
            bookmark.id,
            DestinationType.FAVOURITES,
            distance,
            bookmark.centerPoint,
            bookmark.name,
            bookmark.name,
            false,
            bookmark
        )

    /** A parking keeps its Arabic and English titles; the contact id is its id. */
    @JvmStatic
    fun fromParking(parking: DataChange, distance: Int): Destination =
        Destination(
            parking.contactId,
            DestinationType.PARKING,
            distance,
            parking.location,
            InstructionText.arabicText(parking.textsWithLocale),
            InstructionText.englishText(parking.textsWithLocale),
            false,
            parking
        )

    @JvmStatic
    fun fromDataChange(dataChange: DataChange, distance: Int): Destination = fromParking(dataChange, distance)
}
