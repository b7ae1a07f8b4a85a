/*
 * Runs hourly to download all attractions in the current language, rebuild the repository index
 * and cache the list, then download the subscribed ids and apply them. Any failure, including an
 * unsuccessful response, is caught and reported as false, and results from earlier steps stay in
 * place.
 */
package app.personalization2

import com.google.gson.Gson
import app.callbacks2.ErrorBody
import app.network.api.RetrofitServiceHolder
import app.util.AppUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.info.AppVersionInfo
import com.zendanex.msgcommons.exceptions.ServerException
import scheduler.PeriodicWorker
import java.util.concurrent.ScheduledExecutorService

class AttractionsRefreshTask(service: ScheduledExecutorService?) : PeriodicWorker(service) {
    val api = RetrofitServiceHolder<PersonalizationApi>().apply {
        serviceClass = PersonalizationApi::class.java
    }

    override fun getIntervalMillis(): Long {
        // 60 × 60 × 1000 = 3,600,000 ms, which is one hour.
        return 60 * 60 * 1000
    }

    override fun doWork(): Boolean {
        return try {
            val locales = AppCompatDelegate.getApplicationLocales()
            // Locales chosen by the app take priority; otherwise the first system locale is used.
            val locale = if (!locales.isEmpty) locales[0] else LocaleManagerCompat.getSystemLocales(ConsumerItrafficApp.getContext())[0]
            // Only a language code starting with "ar", in any case, selects the Arabic code; a
            // null locale counts as non-Arabic.
            val language = AppVersionInfo.languageCode(locale?.language?.startsWith("ar", true) == true)
            val response = api.getService().getAllAttractions(
                language,
                AppUtils.getDeviceId("TM")
            ).execute()
            if (!response.isSuccessful) {
                val code = response.code()
                try {
                    // Parse failures are swallowed so the ServerException carrying the status code
                    // is still thrown.
                    Gson().fromJson(response.errorBody()!!.string(), ErrorBody::class.java)
                } catch (e: Exception) {
                }
                throw ServerException(code)
            }
            val entities = response.body()!!
            // The index is rebuilt before the save. rebuildIndex reapplies the locally stored
            // subscriptions until the fresh ids arrive below.
            AttractionRepository.rebuildIndex(entities)
            AttractionRepository.cache.save(AttractionListHolder(entities))
            val subscribedResponse = api.getService().getSubscribedAttractionIds(
                language,
                AppUtils.getDeviceId("TM")
            ).execute()
            if (!subscribedResponse.isSuccessful) {
                val code = subscribedResponse.code()
                try {
                    Gson().fromJson(subscribedResponse.errorBody()!!.string(), ErrorBody::class.java)
                } catch (e: Exception) {
                }
                // If this call fails, the new attractions stay indexed and cached, subscriptions
                // keep their stored values, and doWork returns false.
                throw ServerException(code)
            }
            val subscribedAttractionIds = subscribedResponse.body()!!
            AttractionRepository.updateSubscriptions(subscribedAttractionIds)
            true
        } catch (e: java.lang.Exception) {
            false
        }
    }
}
