package app.search2

import android.content.Context
import app.analytics.events.AnalyticsModule
import com.zendanex.itraffic.msgplaces.analytics.SearchAnalyticsEventShadow
import com.zendanex.itraffic.msgplaces.analytics.SearchAnalyticsManager

/**
 * The search module of the app's analytics. Once initialised, the open search session is kept in
 * the app's preferences, so SearchAnalyticsManager can persist it and clear it when it ends.
 */
object SearchAnalytics : AnalyticsModule() {
    override fun init(appContext: Context, deviceName: String?) {
        SearchAnalyticsManager.storage = PreferencesCache(appContext, SearchAnalyticsEventShadow::class.java)
    }
}
