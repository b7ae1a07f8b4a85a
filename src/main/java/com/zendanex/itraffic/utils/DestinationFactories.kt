/*
 * Converts the app's place objects (stadiums, promotions, charging stations, metro stations,
 * cycling midpoints, saved home or work addresses and map pins) into the common Destination
 * record. Each conversion sets a fixed DestinationType, copies the caller's distance and the
 * coordinates, fills the two name slots, passes the literal false and keeps the source object as
 * the original. Callers reach the factory through the shared companion instance. Map pins take the
 * most work: their id and type depend on whether the pin is parking, and parking pins are matched
 * against the parking states held by DataManagerProvider.
 */
package com.zendanex.itraffic.utils

import com.zendanex.itraffic.cycling.entities.MidpointCycling
import com.zendanex.itraffic.evcharging.entities.EvChargingStation
import com.zendanex.itraffic.homeworkaddress.entity.AddressType
import com.zendanex.itraffic.homeworkaddress.entity.SavedHomeWorkAddress
import com.zendanex.itraffic.solveria.entities.MetroStation
import com.zendanex.itraffic.promotions.entities.Promotion
import com.zendanex.itraffic.worldcup.data.Type
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import app.parking.DataManagerProvider
import app.user.model.DataChange
import app.stadium.model.MapPin
import app.stadium.model.StadiumInfo
import localization.InstructionText

class DestinationFactories {

    companion object {
        /**
         * The factory has no fields, so one shared instance serves every caller.
         */
        val factory: DestinationFactory = DestinationFactory()
    }

    /**
     * Every from* method fills the Destination constructor in the same order: id, type,
     * caller-given distance, location, first name, second name, false, then the source object
     * itself.
     */
    class DestinationFactory() {

        /**
         * The stadium name goes into both name slots, and the StadiumInfo is kept as the original
         * object.
         */
        fun fromStadiumInfo(stadiumInfo: StadiumInfo, distance: Int): Destination {
            return Destination(
                stadiumInfo.id,
                DestinationType.STADIUM,
                distance,
                GeoPoint(stadiumInfo.location.latitude, stadiumInfo.location.longitude),
                stadiumInfo.name,
                stadiumInfo.name,
                false,
                stadiumInfo
            )
        }

        fun fromPromotion(promotion: Promotion, distance: Int): Destination {
            return Destination(
                promotion.id,
                DestinationType.PROMOTION,
                distance,
                GeoPoint(promotion.latitude, promotion.longitude),
                promotion.name,
                promotion.name,
                false,
                promotion
            )
        }

        /**
         * The station name goes into both name slots, as it does for promotions.
         */
        fun fromEvChargingStation(evChargingStation: EvChargingStation, distance: Int): Destination {
            return Destination(
                evChargingStation.id,
                DestinationType.EV_CHARGING,
                distance,
                GeoPoint(evChargingStation.latitude, evChargingStation.longitude),
                evChargingStation.name,
                evChargingStation.name,
                false,
                evChargingStation
            )
        }

        /**
         * The destination id comes from poiId.
         */
        fun fromMetroStation(station: MetroStation, distance: Int): Destination {
            return Destination(
                station.poiId,
                DestinationType.METRO_STATION,
                distance,
                GeoPoint(station.latitude, station.longitude),
                station.name,
                station.name,
                false,
                station
            )
        }

        /**
         * Both name slots get different strings here: the Arabic name first and the English name
         * second. The location is converted with toGeoPoint instead of being built from separate
         * latitude and longitude.
         */
        fun fromMidpointCycling(midpointCycling: MidpointCycling, distance: Int): Destination {
            return Destination(
                midpointCycling.id,
                DestinationType.CYCLING_ROUTE,
                distance,
                midpointCycling.location.toGeoPoint(),
                midpointCycling.nameAr,
                midpointCycling.nameEn,
                false,
                midpointCycling
            )
        }


        fun fromSavedAddress(address: SavedHomeWorkAddress, distance: Int): Destination {
            // HOME maps to HOME_ADDRESS, and any other AddressType value maps to WORK_ADDRESS. The
            // stored location is passed through unchanged.
            val type = if (address.type == AddressType.HOME) DestinationType.HOME_ADDRESS else DestinationType.WORK_ADDRESS
            return Destination(
                address.id,
                type,
                distance,
                address.location,
                address.name,
                address.name,
                false,
                address
            )
        }

        /**
         * Example: a PARKING pin with surId S and refPoiId R becomes a PARKING destination with id
         * R, named from the stored parking entry whose contactId is R. If refPoiId is null, the id
         * stays S. Any other pin type becomes INFO with id surId, its description as both names
         * and the pin itself as the original.
         */
        fun fromParkingInfo(info: MapPin, distance: Int): Destination {
           val type =  Type.PARKING
           val isParking = info.type == type

            // The id starts as surId and is replaced by refPoiId only for parking pins that have
            // one.
            var id = info.surId
            if(isParking){
              val refPoiId =info.refPoiId
                if(refPoiId != null){
                    id = refPoiId
                }
            }

            // This fixed id is used both for the parking lookup and for the resulting Destination.
            val destinationId = id

            val destinationType = if(isParking){
                DestinationType.PARKING
            }else{
                DestinationType.INFO
            }

            // Both names default to the pin description, or to an empty string when it is null. A
            // matched parking entry overwrites both.
            var primaryName = info.description ?: ""
            var secondaryName = info.description ?: ""
            val location = info.location
            // Parking pins use the stored parking entry; a pin without one gets a new entry built from the pin.
            val originalIdentifiable = if(destinationType == DestinationType.PARKING){
                // find returns the first parking state whose contactId matches, so with duplicates
                // the earliest one in the list wins. It returns null when nothing matches.
                val parking = DataManagerProvider.getInstance().parkingStates.find { it.contactId == destinationId }
                if (parking != null) {
                    primaryName = InstructionText.arabicText(parking.textsWithLocale)
                    secondaryName = InstructionText.englishText(parking.textsWithLocale)
                    parking
                } else {
                    // The new entry carries the pin's coordinates, with the description copied
                    // into url and note (empty when absent). The names stay at the description.
                    DataChange(destinationId).also {
                        it.location = GeoPoint(location.latitude, location.longitude)
                        it.url = info.description ?: ""
                        it.note = info.description ?: ""
                    }
                }
            }else{
                // Info pins keep the MapPin itself as the original object.
                info
            }
            return Destination(
                destinationId,
                destinationType,
                distance,
                GeoPoint(location.latitude, location.longitude),
                primaryName,
                secondaryName,
                false,
                originalIdentifiable)
        }
    }

}
