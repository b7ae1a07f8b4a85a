/*
 * Builds one-element analytics event lists and derives a session id from the device id and an
 * optional customer id. buildNamedEvents re-emits an existing event under a new name: it reads the
 * event's "id", looks up the matching record in ImageRepository and picks a locale name for it. It
 * returns an empty list when any of those steps gives null.
 */
package app.analytics

import android.content.Context
import com.zendanex.itraffic.utils.NavigationUtils
import app.util.AppUtils
import lists.listOfOne
import repository.ImageRepository
import app.navigation.analytics.SessionIdProvider
import app.analytics.events.AnalyticsEvent

class AnalyticsEvents(val appContext: Context) {

    companion object {
        /**
         * The !! throws NullPointerException when SessionIdProvider returns null, so callers never
         * receive a null id.
         */
        @JvmStatic
        fun sessionId(customerId: String?): String =
            SessionIdProvider.getId(AppUtils.getDeviceId("TM"), customerId)!!

        @JvmStatic
        fun buildMapFunctionEvents(visitId: Long, toggleName: String): List<AnalyticsEvent> =
            AnalyticsEvent(
                "tap_on_map_function", mapOf("name" to toggleName), visitId
        ).listOfOne()

        @JvmStatic
        fun buildNamedEvents(name: String, event: AnalyticsEvent): List<AnalyticsEvent> {
            val params = mutableMapOf<String, Any>()
            // A missing "id" yields an empty list, but a present non-Int value such as a Long
            // makes the cast throw ClassCastException.
            val id = event.parameters["id"] as Int? ?: return emptyList()
            val category = ImageRepository.getInstance().findById(id) ?: return emptyList()
            val parsedName = NavigationUtils.pickByLocale(category.arabicName, category.englishName)
                ?: return emptyList()
            params["id"] = id
            params["name"] = parsedName
            // The new event keeps the source event's timestamp rather than taking the current
            // time.
            return AnalyticsEvent(name, params, event.timestamp).listOfOne()
        }
    }
}
