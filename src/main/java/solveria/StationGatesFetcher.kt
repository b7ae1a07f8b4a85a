/*
 * Looks up the ten nearest named metro stations flagged main for a location and hands them to the
 * callback on the main dispatcher.
 */
package solveria

import android.location.Location
import com.zendanex.itraffic.solveria.entities.MetroStationContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal val getDistanceSortedStationGates: suspend (location: Location, callback: (List<MetroStationContainer>) -> Unit) -> Unit =
    { location, callback ->
        val gates = getStationsSortedByDistance(
            location,
            limit = 10, onlySolveRia = true
        )
        withContext(Dispatchers.Main){
            // Only the callback is switched to Main; the lookup runs in the caller's context.
            callback.invoke(gates)
        }
    }
