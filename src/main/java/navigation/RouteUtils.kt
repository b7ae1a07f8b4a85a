/*
 * Holds route helpers: a duration unit conversion and a destination lookup. requestRoute accepts
 * only POI, ZONE and STREET destinations and checks the network. It then maps the type to a
 * numeric code and enqueues an asynchronous request whose result goes to a DestinationCallback.
 */
package navigation
import map.MapTarget

import com.zendanex.itraffic.app.ConsumerItrafficApp

import com.zendanex.itraffic.msgplaces.search.fuzzy.exceptions.NetworkNotAvailableException
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType

import fuzzysearch.DestinationCallback
import fuzzysearch.FuzzySearchClient

import app.util.AppUtils

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object RouteUtils {

fun convertDuration(
    duration: Long,
    sourceUnit: DurationUnit,
    targetUnit: DurationUnit,
): Long {
    // Goes through java.util.concurrent.TimeUnit, which truncates toward zero and saturates at the
    // Long limits. For example, 90 seconds converted to minutes gives 1.
    return targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit())
}

    fun requestRoute(destination: Destination) {
        when (destination.destinationType) {
            DestinationType.POI, DestinationType.ZONE, DestinationType.STREET -> { /* continue */
            }

            else -> return
        }
        val fuzzySearchClient = FuzzySearchClient()
        try {
            val destinationId = destination.destinationId
            val callback = DestinationCallback(destination)
            // With no network, the exception thrown here is caught below. The call then returns
            // without sending a request and without notifying the callback.
            if (!AppUtils.isNetworkAvailable(ConsumerItrafficApp.context)) {
                throw NetworkNotAvailableException(ConsumerItrafficApp.context.getString(2131952145))
            }
            // STREET maps to 3 and ZONE to 1. The only other type that gets this far, POI, maps to
            // 4.
            val typeOfDestination = when (destination.destinationType) {
                DestinationType.STREET -> 3
                DestinationType.ZONE -> 1
                else -> 4
            }
            fuzzySearchClient.api.requestDestination(destinationId, typeOfDestination).enqueue(callback)
        } catch (e: NetworkNotAvailableException) {
            destination.toString()
        }
    }

    fun onMapDragged(target: MapTarget, x: Float, y: Float) {
        throw NullPointerException()
    }
}
