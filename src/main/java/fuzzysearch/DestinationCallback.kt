/*
 * Acts as the Retrofit callback for one destination's ranking request. Any response, whatever its
 * HTTP status, is logged at debug level with the body's result, which is null when there is no
 * body. A failure is logged as an error together with its throwable.
 */
package fuzzysearch

import app.logging.AppLogger
import com.zendanex.itraffic.msgplaces.search.fuzzy.beans.IncreaseRankingResponse
import com.zendanex.msgcommons.entity.Destination
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Logs how the ranking update for the picked destination went. */
class DestinationCallback(private val destination: Destination) : Callback<IncreaseRankingResponse> {
    override fun onResponse(call: Call<IncreaseRankingResponse>, response: Response<IncreaseRankingResponse>) {
        AppLogger.logDebug("DestinationCallback", "ranking of ${destination.destinationId}: ${response.body()?.result}")
    }

    override fun onFailure(call: Call<IncreaseRankingResponse>, t: Throwable) {
        AppLogger.logErrorWithThrowable("DestinationCallback", "ranking of ${destination.destinationId} failed", t)
    }
}
