/*
 * Builds session ids of the form "<installation part>-<trip counter>" and keeps both parts in
 * private SharedPreferences. Because of this the counter keeps rising across app restarts.
 */
package app.navigation.analytics

import android.content.Context
import android.content.SharedPreferences

class SessionIdProvider(appContext: Context) {

     val preferences: SharedPreferences =
        appContext.getSharedPreferences(
            "navigation_analytics_repo",
            Context.MODE_PRIVATE
        )

     fun nextSessionId(): String {
        val edit = preferences.edit()
        var pik = preferences.getString(PREF_KEY_PER_INSTALLATION, null)
        if (pik == null) {
            // On first use the installation part is the current time in whole minutes. For
            // example, 1,200,000 ms gives "20". It is stored so that later calls reuse it.
            pik = System.currentTimeMillis().div(60000).toString()
            edit.putString(PREF_KEY_PER_INSTALLATION, pik)
            edit.apply()
        }
        // The counter starts at 0 and the id uses the value read before the increment, so
        // successive ids end in -0, -1, -2.
        val tripId = preferences.getInt(PREF_KEY_TRIP_ID, 0)
        edit.putInt(PREF_KEY_TRIP_ID, tripId + 1)
        edit.apply()
        return "$pik-$tripId"
    }

    companion object {
        /**
         * The id ETA requests carry for analytics: the navigation session's id while one is open,
         * else the device id.
         */
        @JvmStatic
        fun getId(deviceId: String?, sessionId: String?): String? = sessionId ?: deviceId

        private const val PREF_KEY_PER_INSTALLATION = "PER_INSTALLATION_KEY"
        private const val PREF_KEY_TRIP_ID = "TRIP_ID_KEY"
    }
}
