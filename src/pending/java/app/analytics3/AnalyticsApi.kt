package app.analytics3

import Ch.a_2
import Ch.k_2
import Ch.o_2
import com.zendanex.itraffic.analytics.uploader.AnalyticsTransferModel
import zh.b_2

/**
 * Posts one batch as a JSON body; the response body is typed Void and ignored.
 */
interface AnalyticsApi {
    @k_2("Content-Type: application/json")
    @o_2("analytics/save")
    fun postAnalytics(@a_2 transferModel: AnalyticsTransferModel): b_2<Void?>
}
