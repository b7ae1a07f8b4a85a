package app.personalization2

import app.callbacks2.ErrorBody
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.personalization.PersonalizationUserAttributes
import app.personalization.mapping.PersonalizationMappers
import androidx.preference.PreferenceManager
import app.util.AppUtils
import com.google.gson.Gson
import com.zendanex.itraffic.personalization.data.PersonalizationUserAttributesEntity
import com.zendanex.msgcommons.exceptions.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the user attributes from the server only if the cache is empty and the server
 * has never been asked successfully before; otherwise uses the cached value.
 * Delivers the mapped attributes, or null, on the main thread.
 */
internal suspend fun fetchPersonalizationUser(
    model: PersonalizationModel,
    onResult: (app.personalization.PersonalizationUserAttributes?) -> Unit
) {
    var attributesEntity: PersonalizationUserAttributesEntity? = UserAttributesCache.getInstance().get()
    val hasAskedBefore = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context)
        .getBoolean("APP_SUCCESSFULLY_ASKED_SERVER_ONCE_ABOUT_PERSONALIZATION_USER_ATTRIBUTES", false)

    // The server is asked only until one request succeeds. After the flag is set, an empty cache
    // gives null and no new request is made.
    if (attributesEntity == null && !hasAskedBefore) {
        try {
            val response = model.api.getService()
                .getUserAttributes(AppUtils.getDeviceId("TM"))
                .execute()
            if (!response.isSuccessful()) {
                val statusCode = response.raw().code
                try {
                    val errorResponseStr = response.errorBody()?.string()
                    val errorBody = Gson().fromJson(errorResponseStr, ErrorBody::class.java)
                } catch (ex: Exception) {
                    // Ignore
                }
                // Any non-2xx status ends in the catch below, which leaves attributesEntity null
                // and the flag unset, so the next call asks again.
                throw ServerException(statusCode)
            }
            attributesEntity = response.body()
            // The body is cached before the flag is written, so the flag only becomes true after a
            // successful response was stored.
            UserAttributesCache.getInstance().save(attributesEntity)

            // Mark that we successfully asked the server about user attributes
            val prefs = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit()
            prefs.putBoolean("APP_SUCCESSFULLY_ASKED_SERVER_ONCE_ABOUT_PERSONALIZATION_USER_ATTRIBUTES", true)
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            prefs.apply()

        } catch (e: Exception) {
            // Swallow to allow null fallback
        }
    }

    // Runs even when the request failed, so onResult always gets the mapped cached value, the
    // fetched value or null.
    withContext(Dispatchers.Main) {
        onResult(PersonalizationMappers.userAttributesMapper.mapNullable(attributesEntity) as PersonalizationUserAttributes?)
    }
}

/**
 * The same fetch for callers that hold no PersonalizationModel, such as the data prefetch.
 */
class FetchPersonalizationUser {
    suspend operator fun invoke(onResult: (PersonalizationUserAttributes?) -> Unit) {
        fetchPersonalizationUser(PersonalizationModel(), onResult)
    }
}
