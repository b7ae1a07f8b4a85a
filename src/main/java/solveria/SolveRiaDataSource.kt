package solveria

import android.location.Location
import app.cache.DataSetHolder
import com.zendanex.itraffic.solveria.entities.MetroStation
import com.zendanex.itraffic.solveria.entities.MetroStationContainer
import geo.LocationUtils
import kotlin.math.min

object SolveRiaDataSource :
    DataSetHolder<MetroStation>(
        SolveRiaAvailableEvent(),
        SolveRiaUpdatedEvent(),
        SolveRiaUpdatedEvent()
    )

/**
 * Returns at most limit stations, nearest first, with distances in meters; limit must not be
 * negative or subList throws. No stored data gives an empty list.
 */
fun getStationsSortedByDistance(
    location: Location,
    limit: Int,
    onlySolveRia: Boolean
): List<MetroStationContainer> {
    val stations = SolveRiaDataSource.data

    // Filter the stations to remove invalid ones and to get the required type of stations
    val requiredStation = stations
        .filter { it.name.isNotEmpty() && it.metroStation }
        .filter { if (onlySolveRia) it.main else true }

    /**
     * When onlySolveRia is false, both main and non-main metro stations pass through;
     * nameless stations are always dropped.
     */
    val stationsWithDistance =
        requiredStation
            .map { metroStation ->
                MetroStationContainer(
                    metroStation,
                    distance = location.distanceTo(
                        LocationUtils.createLocation(metroStation.latitude, metroStation.longitude, "gps")
                    )
                )
            }
    /**
     * The sort is stable, so stations at equal distance keep their data order.
     */
    return stationsWithDistance
        .sortedWith { station1, station2 ->
            station1.distance.compareTo(station2.distance)
        }
        .subList(0, min(stationsWithDistance.size, limit))
}
