/*
 * Sends a search query either to a coordinate parser or to a concurrent local and online search,
 * then delivers one result list to a callback on the main dispatcher. startSearch cancels the
 * previous run and checks parseCoordinates. A valid pair becomes a single destination. Any other
 * text gets a fresh DestinationSearch filter and goes through onlineOfflineSearch, which picks one
 * list, passes it to the subclass's mergeResults and then to reportResult.
 */
package app.search4

import kotlinx.coroutines.withTimeoutOrNull
import com.zendanex.itraffic.msgplaces.analytics.SearchAnalyticsManager
import com.zendanex.itraffic.msgplaces.search.utils.search.`OnlineDestinationsSearchOperation$OnlineSearchType` as OnlineSearchType
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.GeoPoint
import destinationmapping.LocatableMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.LocationHolder
import app.logging.AppLogger
import app.util2.MapUtils
import app.search5.DestinationSearch
import java.util.concurrent.CancellationException

/**
 * This abstract class represents a data source that performs 3 types of search
 * - coordinates search
 * - offline search (local)
 * - online search
 *
 * Derived classes define how search results are combined into one list
 */
abstract class OnlineOfflineSearchDataSource: BaseSearchDataSource() {

    companion object {
        /**
         * Trims runs of brackets, parentheses and spaces from both ends, then splits on runs of
         * commas or whitespace. It returns two doubles only when exactly two parts both parse, and
         * an empty list otherwise. Example: "(48.1, 11.5)" becomes "48.1, 11.5", which gives
         * [48.1, 11.5], while "1 2 3" gives an empty list.
         */
        @JvmStatic
        fun parseCoordinates(text: String): List<Double> {
            var fixedText: String = text
            var leading = 0
            while (leading <= fixedText.length - 1 && "[]() ".contains(fixedText[leading])) {
                leading++
            }
            // The bound of at least leading keeps trailing from crossing leading, so input made
            // only of brackets, such as "[]", yields an empty substring rather than an invalid
            // range.
            var trailing = text.length - 1
            while (trailing >= leading && "[]() ".contains(fixedText[trailing])) {
                trailing--
            }
            fixedText = fixedText.subSequence(leading, trailing + 1).toString()
            val coordinates =
                if (fixedText.contains("[,\\s]+".toRegex())) {
                    fixedText.split("[,\\s]+".toRegex())
                } else {
                    listOf(fixedText)
                }
            try {
                if (coordinates.size == 2) {
                    return listOf(coordinates[0].toDouble(), coordinates[1].toDouble())
                }
            } catch (e: Exception) {
            }
            return emptyList()
        }
    }

    final override fun startSearch(text: String, timeout: Long?, callback: (String, List<Destination>) -> Unit) {
        AppLogger.log(true, "searchAnalytics", "searchAnalyticLog", "doSearchDestinations start  for " + text)
        // Runs while job still refers to the previous search, before it is reassigned below.
        cancel()
        if (parseCoordinates(text).isNotEmpty()) {
            // When scope is null, no coroutine is launched, job stays null and callback is never
            // called.
            job = scope?.launch {
                withContext(Dispatchers.Main) {
                    coordinatesResult(text, callback)
                }
            }
        } else {
            filter = DestinationSearch()
            job = scope?.launch {
                onlineOfflineSearch(this, text, timeout, callback)
            }
        }
    }

    final override fun cancel() {
        AppLogger.log(true, "searchAnalytics", "searchAnalyticLog", "calling cancel() on search datasource")
        super.cancel()
    }

    /**
     * Maps the parsed pair to one Destination that carries its distance from
     * LocationHolder.currentLocation. Analytics get null for the online flag because no online
     * lookup runs on this path.
     */
    private fun coordinatesResult(text: String, callback: (String, List<Destination>) -> Unit) {
        val coordinates = parseCoordinates(text)
        val result =
            if (coordinates.isEmpty()) {
                emptyList()
            } else {
                listOf(
                    LocatableMapper.fromGeoPoint(GeoPoint(coordinates[0], coordinates[1]), MapUtils.distanceToGeoPoint(LocationHolder.currentLocation, GeoPoint(coordinates[0], coordinates[1])))
                )
            }
        AppLogger.log(true, "searchAnalytics", "searchAnalyticLog", "onCoordinatesResultSentToUi starting")
        SearchAnalyticsManager.onSearchOperationResultSentToUi(result, null, text)
        callback(text, result)
    }

    /**
     * Runs offline (local) and online search asynchronously
     */
    private suspend fun onlineOfflineSearch(sc: CoroutineScope, text: String, timeout: Long?, callback: (String, List<Destination>) -> Unit) {
        try {
            AppLogger.log(true, "searchAnalytics", "searchAnalyticLog", "OnlineOfflineSearchDataSource search  will start for " + text)
            val offlineResultDeferred = sc.async { searchOffline(text) }
            var onlineResult: List<Destination>? = null
            // Empty text skips the online search and leaves onlineResult null.
            if (text.length >= 1) {
                val onlineResultDeferred = sc.async { searchOnline(text) }
                // A positive timeout limits only the online wait, and withTimeoutOrNull returns
                // null once it expires. For example, a timeout of 2000 with a lookup taking 3000
                // ms gives null. A null or zero timeout waits without limit.
                onlineResult =
                    if (timeout != null && timeout > 0) {
                        withTimeoutOrNull(timeout) {
                            onlineResultDeferred.await()
                        }
                    } else {
                        onlineResultDeferred.await()
                    }
            }
            // This holds the online list whenever one arrived. The offline deferred is awaited
            // only when onlineResult is null, which happens after a timeout, with empty text or
            // when searchOnline returns null.
            val offlineResult = onlineResult ?: offlineResultDeferred.await()
            val finalResult = mergeResults(text, offlineResult)

            // If the scope was cancelled while the lists were awaited, the result is dropped and
            // callback is not called.
            if (sc.isActive) {
                withContext(Dispatchers.Main) {
                    reportResult(text, onlineResult, finalResult, callback)
                }
            } else {
                AppLogger.log(true, "searchAnalytics", "searchAnalyticLog", "Search for($text) was ignored because current thread is not active")
            }
        } catch (e: CancellationException) {
            // Rethrown so that the coroutine still ends as cancelled.
            AppLogger.log(true, "searchAnalytics", "searchAnalyticLog", "Search for($text) was canceled")
            throw e
        }
    }

    /**
     * Implemented by derived classes to build the final result list
     */
    abstract fun mergeResults(text: String, offlineResult: List<Destination>): List<Destination>


    private fun reportResult(text: String, onlineResult: List<Destination>?, finalResult: List<Destination>, callback: (String, List<Destination>) -> Unit) {
        val logText = "reportToAnalyticsIfNeeded for ($text) onlineResultList=${onlineResult?.size} finalResult=${finalResult.size} finalResult[0] =${finalResult.firstOrNull()} "
        AppLogger.log(true, "searchAnalytics", "searchAnalyticLog", logText)
        // Analytics learn whether the online list was used, but only when isOnline() is true;
        // callback gets finalResult either way.
        if (isOnline()) {
            SearchAnalyticsManager.onSearchOperationResultSentToUi(finalResult, onlineResult != null, text)
        } else {
            AppLogger.log(
                true,
                "searchAnalytics",
                "searchAnalyticLog",
                "($text) search will not be reported, most likely it logging is not enabled for this data source"
            )
        }
        callback(text, finalResult)
    }

    open fun searchOffline(text: String): ArrayList<Destination> {
        return filter?.searchOffline(text, loadResults()) ?: ArrayList<Destination>()
    }

    /**
     * A null return here, including when filter is null, makes onlineOfflineSearch fall back to
     * the offline list.
     */
    open fun searchOnline(text: String): ArrayList<Destination>? {
        return filter?.searchOnline(text, OnlineSearchType.ALL, null)
    }
}
