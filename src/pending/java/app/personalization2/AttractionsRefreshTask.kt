package app.personalization2

import com.google.gson.Gson
import app.callbacks2.ErrorBody
import app.network.api.RetrofitServiceHolder
import app.util.AppUtils
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.msgcommons.exceptions.ServerException
import scheduler.PeriodicWorker
import java.util.concurrent.ScheduledExecutorService

class AttractionsRefreshTask(service: ScheduledExecutorService?) : PeriodicWorker(service) {
    val api = RetrofitServiceHolder<PersonalizationApi>().apply {
        serviceClass = PersonalizationApi::class.java
    }

    override fun getIntervalMillis(): Long {
        // One hour: 60 * 60 * 1000 = 3,600,000 ms.
        return 60 * 60 * 1000
    }

    override fun doWork(): Boolean {
        return try {
            val response = api.getService().getAllAttractions(
                NavigationUtils.getArabicOrEnglishCode(),
                AppUtils.getDeviceId("TM")
            ).execute()
            if (!response.a.isSuccessful) {
                val code = response.a.code
                try {
                    // The parsed error body is discarded and parse failures are ignored, so the
                    // ServerException with the HTTP code is always thrown.
                    Gson().fromJson(response.c.string(), ErrorBody::class.java)
                } catch (e: Exception) {
                }
                throw ServerException(code)
            }
            val entities = response.b!!
            // The index is rebuilt with locally stored subscriptions first. The server's
            // subscribed ids fetched below then override them.
            AttractionRepository.rebuildIndex(entities)
            AttractionRepository.cache.save(AttractionListHolder(entities))
            val subscribedResponse = api.getService().getSubscribedAttractionIds(
                NavigationUtils.getArabicOrEnglishCode(),
                AppUtils.getDeviceId("TM")
            ).execute()
            // If this second request fails, the attractions stay saved and indexed, but the task
            // still returns false.
            if (!subscribedResponse.a.isSuccessful) {
                val code = subscribedResponse.a.code
                try {
                    Gson().fromJson(subscribedResponse.c.string(), ErrorBody::class.java)
                } catch (e: Exception) {
                }
                throw ServerException(code)
            }
            val subscribedAttractionIds = subscribedResponse.b!!
            AttractionRepository.updateSubscriptions(subscribedAttractionIds)
            true
        } catch (e: java.lang.Exception) {
            // Any failure, including a null body hitting !!, returns false.
            false
        }
    }
}
