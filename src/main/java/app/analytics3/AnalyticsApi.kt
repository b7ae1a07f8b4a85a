/*
 * Declares the Retrofit endpoint that posts one JSON batch of analytics to analytics/save and
 * ignores the response body.
 */
package app.analytics3

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import com.zendanex.itraffic.analytics.uploader.AnalyticsTransferModel
import retrofit2.Call

interface AnalyticsApi {
    @Headers("Content-Type: application/json")
    @POST("analytics/save")
    fun postAnalytics(@Body transferModel: AnalyticsTransferModel): Call<Void?>
}
