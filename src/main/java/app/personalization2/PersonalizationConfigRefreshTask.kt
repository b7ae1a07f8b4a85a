/*
 * Runs hourly to fetch the personalization config in the language of the current locale and save
 * it to the shared config cache. Errors of any kind end in false instead of propagating.
 */
package app.personalization2

import com.google.gson.Gson
import app.callbacks2.ErrorBody
import app.network.api.RetrofitServiceHolder
import app.info.AppVersionInfo
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.msgcommons.exceptions.ServerException
import scheduler.PeriodicWorker
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService

class PersonalizationConfigRefreshTask(service: ScheduledExecutorService?) : PeriodicWorker(service) {
    val api: RetrofitServiceHolder<PersonalizationApi>

    init {
        this.api = RetrofitServiceHolder<PersonalizationApi>().apply {
            serviceClass = PersonalizationApi::class.java
        }
    }

    override fun getIntervalMillis(): Long {
        // 60 × 60 × 1000 = 3,600,000 ms, or one hour, computed as an Int and then widened; the
        // value fits in an Int.
        return (60 * 60 * 1000).toLong()
    }

    override fun doWork(): Boolean {
        try {
            val context = ConsumerItrafficApp.getContext()
            // Application locales first, system configuration locales as fallback
            val applicationLocales = androidx.appcompat.app.AppCompatDelegate.getApplicationLocales()
            val locale: Locale? = if (!applicationLocales.isEmpty()) {
                applicationLocales.get(0)
            } else {
                // Falls back to the first locale of the resource configuration rather than to the
                // system locale list.
                androidx.core.os.ConfigurationCompat.getLocales(context.resources.configuration).get(0)
            }
            // Uses an exact, case-insensitive match on "ar", unlike the prefix test in the other
            // refresh tasks; a null locale counts as non-Arabic.
            val isArabic = locale?.language?.equals("ar", ignoreCase = true) ?: false
            val response = api.getService().getConfig(
                AppVersionInfo.languageCode(isArabic)
            ).execute()
            if (!response.isSuccessful) {
                val code = response.code()
                try {
                    Gson().fromJson(response.errorBody()!!.string(), ErrorBody::class.java)
                } catch (e: Exception) {
                }
                // Always thrown after the parse attempt, so the outer catch turns any unsuccessful
                // status into false.
                throw ServerException(code)
            }
            val entity = response.body()
            PersonalizationConfigCache.instance.save(entity)
            return true
        } catch (e: java.lang.Exception) {
            return false
        }
    }
}
