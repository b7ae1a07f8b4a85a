package analytics

import app.analytics.withLocationParams

import android.content.Context

import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.zendanex.itraffic.R
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import app.config2.ConfigRepository
import app.logging.AppLogger

import org.json.JSONObject

class MixpanelSink : AnalyticsTracker {
    var mixpanelApi: MixpanelAPI? = null

    override fun logEvent(eventName: String, parameters: Map<String, Any>, timestamp: Long) {
        // Location values are kept as doubles.
        val parameters = parameters.withLocationParams()
        AppLogger.log(
            false,
            "analytics",
            "analyticsLog",
            "(Mixpanel) add() eventName=${eventName} timestamp=${timestamp} parameters=${parameters}",
        )
        mixpanelApi?.also {
            val properties = JSONObject(parameters)
            // An event is tracked only while the user has not opted out.
            if (!it.hasOptedOutTracking()) it.track(eventName, properties)
        }
    }

    override fun init2(appContext: Context) {
        AppLogger.log(false, "analytics", "analyticsLog", "(Mixpanel) init()")

        // The token comes from the current config and falls back to the bundled resource string
        // when the config or the field is null.
        val token = (ConfigRepository.instance.get() as ConfigEntity?)
            ?.analyticsExternalMixpanelToken
            ?: ConsumerItrafficApp.context.getString(R.string.analyticsExternalMixpanel_token)

        // One instance per token and application context, created only with the INTERNET
        // permission; the library keeps and shares the instances.
        val instance = MixpanelAPI.getInstance(appContext, token, false)
        mixpanelApi = instance
    }
}
