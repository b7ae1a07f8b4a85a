/*
 * A PeriodicWorker that, once an hour, fetches the summary list for languagePart and hands the
 * result to DraleLiaSummaryIndex.instance. doWork returns true only after a successful response
 * has been stored; a non-success status, a network error or any other exception yields false.
 */
package selnotia

import android.text.format.DateUtils
import app.network.api.RetrofitServiceHolder
import app.callbacks2.ErrorBody
import com.google.gson.Gson
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.msgcommons.exceptions.ServerException
import java.util.concurrent.ScheduledExecutorService
import scheduler.PeriodicWorker

class DraleLiaRefreshTask(executorService: ScheduledExecutorService) : PeriodicWorker(executorService) {

    /**
     * Read once at construction, so a later language change takes effect only if this field is
     * reassigned.
     */
    var languagePart = NavigationUtils.getArabicOrEnglishLabel()
    val serviceHolder = RetrofitServiceHolder<DraleLiaApi>().apply { serviceClass = DraleLiaApi::class.java }

    override fun getIntervalMillis(): Long {
        return DateUtils.HOUR_IN_MILLIS * 1
    }

    override fun doWork(): Boolean {
        try {
            val api = serviceHolder.getService()
            val call = api.fetchSpecialPois(languagePart)
            // execute() blocks the calling executor thread until the response arrives.
            val response = call.execute()

            if (response.isSuccessful) {
                val body = response.body()

                // The body is passed on as it is, even when null.
                DraleLiaSummaryIndex.instance.saveItems(body)
                return true

            } else {
                val statusCode = response.code()

                try {
                    val body = response.errorBody()!!.string()
                    val error = Gson().fromJson(body, ErrorBody::class.java)
                } catch (ex: Exception) {
                }

                // Caught by the outer handler, so its only effect is that doWork returns false.
                throw ServerException(statusCode)
            }

        } catch (ex: Exception) {
            return false
        }
    }

}
