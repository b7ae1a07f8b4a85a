/*
 * Converts stadium data into a StadiumMainMenuModel for the bottom menu. toStadiumMainMenuModel
 * takes header text from explicit stadium info or, if that is absent, from the nearest stadium. It
 * then turns each group of nearby POIs into Transport items through toTransportItem.
 * toTransportItem matches a geofence by POI id and formats distance and ETA. It also derives an
 * availability label whose color follows the parking state level.
 */
package app.stadium.menu

import app.snackbar2.CountFormatter
import app.stadium.model.Geofence
import app.stadium.model.NearPoi
import app.stadium.model.StadiumInfo
import app.stadium.model.StadiumModel
import app.parking.DataManagerProvider
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel
import com.zendanex.itraffic.app.ConsumerItrafficApp
import stadium.StadiumSummaries

object StadiumMenuMapper {
    fun toStadiumMainMenuModel(
        stadiumInfo: StadiumInfo?,
        nearest: StadiumModel?
    ): StadiumMainMenuModel {
        val model = StadiumMainMenuModel().apply {
            if (stadiumInfo != null) {
                headerText = stadiumInfo.name
                subtitle = stadiumInfo.categoryName ?: ""
                notes = stadiumInfo.locationName ?: ""
            } else nearest?.stadiumInfo?.let {
                // Without explicit info, the header uses additionalInfo, not the name. If both
                // inputs are null, the three text fields keep the model's defaults.
                headerText = it.additionalInfo ?: ""
                subtitle = it.categoryName ?: ""
                notes = it.locationName ?: ""
            }

            description = nearest?.stadiumInfo?.distanceToCurrentLocationMeters
                ?.let {
                    CountFormatter(ConsumerItrafficApp.getContext(), it, false, true, false, true, false).format2()
                } ?: ""

            hint = nearest?.stadiumInfo?.let { formatDuration(it.etaMins) } ?: ""

            // These lists start empty so they are non-null even when nearest is null, and later
            // steps may replace them.
            spectatorsTransports = emptyList()
            mediaTransports = emptyList()
            busTransports = emptyList()
            parkingTransports = emptyList()
        }

        val tranList = nearest?.gatesModel
        val gates = mutableListOf(tranList?.categories?.size ?: 0)
        if (nearest != null) {
            // Looks for the stadium summary whose id matches the nearest stadium. If none matches,
            // name becomes null.
            val goldenData = StadiumSummaries.getSummaries()
                ?.firstOrNull { it.info.id == nearest.stadiumInfo?.id }
                ?.info
            model.name = goldenData?.seatingImageUrl
        }
        // Map hospitality parkings
        val geofences = nearest?.geofences
        // hospitalityTransports is assigned only when the list exists; otherwise it keeps the
        // model default. The metro station goes into busTransports, and the metro-link station
        // goes into parkingTransports.
        nearest?.hospitalityParkings
            ?.map { toTransportItem(it, geofences, StadiumMainMenuModel.TransportType.HospitalityParking) }
            ?.let { model.hospitalityTransports = it }

        // Map VIP parkings; the result is not stored in the model
        val vipTransports = nearest?.vipParkings
            ?.map { toTransportItem(it, geofences, StadiumMainMenuModel.TransportType.VIPParking) }

        // Map MediaParkings
        nearest?.mediaParkings
            ?.map { toTransportItem(it, geofences, StadiumMainMenuModel.TransportType.MediaParking) }
            ?.let { model.mediaTransports = it }

        // Map available parkings
        model.spectatorsTransports = nearest?.availableParkings
            ?.map { toTransportItem(it, geofences, StadiumMainMenuModel.TransportType.Parking) }
            ?: emptyList()

        // Map nearest metro station
        nearest?.nearestMetroStation?.let { bs ->
            model.busTransports = listOf(
                toTransportItem(bs, geofences, StadiumMainMenuModel.TransportType.NearestMetro)
            )
        }

        // Map nearest bus station
        model.parkingTransports = nearest?.nearestMetroLinkStation?.let { ps ->
            listOf(
                toTransportItem(ps, geofences, StadiumMainMenuModel.TransportType.NearestBus)
            )
        } ?: emptyList()

        return model
    }

    fun toTransportItem(
        g: NearPoi,
        geofences: List<Geofence>?,
        type: StadiumMainMenuModel.TransportType
    ): StadiumMainMenuModel.Transport {
        // Takes the first geofence whose poiId equals the POI id. No match yields an empty
        // geofence list in the result.
        val geo = geofences?.find { it.poiId == g.id }
        val ctx = ConsumerItrafficApp.getContext()
        val distTxt = CountFormatter(ctx, g.distanceToCurrentLocationMeters, false, true, false, true, false).format2()
        val etaTxt = formatDuration(g.etaMins)
        // Availability is built only when additionalInt is present; otherwise it is null.
        val availability = g.additionalInt?.let { cnt ->
            val txt = ctx.resources.getString(2131952562, cnt)
            // Takes the count of the parking state whose contactId matches the POI id, and
            // defaults to 5 when there is no match.
            val lvl = DataManagerProvider.getInstance().parkingStates.find { it.contactId == g.id }?.count ?: 5
            // Levels 1, 2 and 3 each get their own color resource. Any other value, including the
            // default 5, uses the last one.
            val color = when (lvl) {
                1 -> 2131100578
                2 -> 2131099712
                3 -> 2131099904
                else -> 2131100494
            }
            StadiumMainMenuModel.Availability(txt, color)
        }
        return StadiumMainMenuModel.Transport(
            type = type,
            name = g.name ?: "",
            distance = distTxt,
            time = etaTxt,
            availability = availability,
            latitude = g.location.latitude,
            longitude = g.location.longitude,
            walkingEtaText = g.walkingEtaMins?.let {
                "${it}${ctx.resources.getString(2131952817)}"
            },
            geofence = geo?.edges?.map { it.toEntity() } ?: emptyList()
        )
    }


    /**
     * Under 60 minutes, the number is followed by a string resource; for example, 45 gives "45 "
     * plus that string. Otherwise the value is shown in hours to one decimal. For 135, 135/60 is
     * 2.25, times 10 is 22.5, and rint rounds half to even to 22.0, giving "2.2 H". For 60 the
     * result is "1.0 H".
     */
    fun formatDuration(minutes: Int): String = if (minutes < 60) {
        "${minutes} ${ConsumerItrafficApp.getContext().resources.getString(2131952817)}"
    } else {
        val h = (minutes / 60.0)
        "${Math.rint(h * 10) / 10} H"
    }
}
