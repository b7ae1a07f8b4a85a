/*
 * Hourly background job that fetches personalization alert tags for the device's language and,
 * when known, its last location, then stores them in the tag store. doWork returns true only after
 * a successful response has been stored; any exception inside it ends in false.
 */
package personalization.operation

import app.callbacks2.ErrorBody
import app.location.LocationHolder
import app.network.api.RetrofitServiceHolder
import app.personalization2.PersonalizationApi
import app.settings.TagManager
import app.util.AppUtils
import com.google.gson.Gson
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.info.AppVersionInfo
import com.zendanex.msgcommons.exceptions.ServerException
import scheduler.PeriodicWorker
import java.util.concurrent.ScheduledExecutorService

class PersonalizationTagsOperation(executorService: ScheduledExecutorService) :
    PeriodicWorker(executorService) {
    val tagStore = TagManager()
    val apiFactory: RetrofitServiceHolder<PersonalizationApi> =
        RetrofitServiceHolder<PersonalizationApi>().apply {
            serviceClass = PersonalizationApi::class.java
        }

    override fun getIntervalMillis(): Long {
        return 60 * 60 * 1000L /* every hour */
    }

    override fun doWork(): Boolean {
        try {
            val locales = AppCompatDelegate.getApplicationLocales()
            // App-level locales set through AppCompat take precedence; otherwise the first system
            // locale is used.
            val locale = if (!locales.isEmpty) locales[0] else LocaleManagerCompat.getSystemLocales(ConsumerItrafficApp.getContext())[0]
            // Only whether the language starts with "ar", ignoring case, is passed on, as a
            // boolean, to pick the language code.
            val language = AppVersionInfo.languageCode(locale?.language?.startsWith("ar", true) == true)

            val currentLocation = LocationHolder.location
            // Latitude and longitude stay null when no location has been received, and are sent as
            // null.
            var latitude: Double? = null
            var longitude: Double? = null
            if (currentLocation != null) {
                latitude = currentLocation.getLatitude()
                longitude = currentLocation.getLongitude()
            }


            // The call runs synchronously through execute(), so doWork blocks this worker's thread
            // until the server answers or fails.
            val response =
                apiFactory.getService().getAlertTags(
                    language,
                    AppUtils.getDeviceId("TM"),
                    latitude,
                    longitude
                ).execute()
            if (response.isSuccessful) {
                tagStore.updateTag(
                    "PERSONALIZATION_TAGS_STORE_KEY",
                    if (response.body() != null) response.body()!!.toTagged() else null
                );

                return true
            }
            val responseCode: Int = response.raw().code
            try {
                var errorBodyJson = response.errorBody()!!.string()
                val gson = Gson()
                val errorBody: ErrorBody = gson.fromJson(errorBodyJson, ErrorBody::class.java)
            } catch (ignored: Exception) {
            }
            // The ServerException is caught by the outer handler, so a non-successful response,
            // like a network error, makes doWork return false.
            throw ServerException(responseCode)
        } catch (ignored: java.lang.Exception) {
        }

        return false
    }
}
