package analytics

import analyticsutil.withLocationParams

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.zendanex.itraffic.R
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import app.config2.ConfigRepository
import app.logging.AppLogger
import mixpanellog.MixpanelLog

import org.json.JSONObject

class MixpanelSink : AnalyticsTracker {
    var mixpanelApi: MixpanelAPI? = null

    override fun logEvent(eventName: String, parameters: Map<String, Any>, timestamp: Long) {
        // Location values are kept as doubles.
        val parameters = parameters.withLocationParams(useDoubleValues = true)
        AppLogger.log(
            false,
            "analytics",
            "analyticsLog",
            "(Mixpanel) add() eventName=${eventName} timestamp=${timestamp} parameters=${parameters}",
        )
        mixpanelApi?.also {
            val properties = JSONObject(parameters)
            // An event is tracked only when c() returns false.
            if (!it.c()) it.e(eventName, properties, false)
        }
    }

    override fun init2(appContext: Context) {
        AppLogger.log(false, "analytics", "analyticsLog", "(Mixpanel) init()")

        // The token comes from the current config and falls back to the bundled resource string
        // when the config or the field is null.
        val token = (ConfigRepository.instance.get() as ConfigEntity?)
            ?.analyticsExternalMixpanelToken
            ?: ConsumerItrafficApp.context.getString(R.string.analyticsExternalMixpanel_token)

        // One instance per token and application context, created only with the INTERNET permission.
        val instances = MixpanelAPI.k
        // All reads and writes of the shared instance map happen under its lock. This lets
        // concurrent init2 calls share one instance per token and context.
        val instance = synchronized(instances) {
            val applicationContext = appContext.applicationContext
            // The shared referral-info preferences loader is created once, on first use.
            if (MixpanelAPI.m == null) {
                MixpanelAPI.m = MixpanelAPI.l.a(appContext, "com.mixpanel.android.mpmetrics.ReferralInfo", null)
            }
            var contextInstances = instances[token]
            if (contextInstances == null) {
                contextInstances = HashMap()
                instances[token] = contextInstances
            }
            // The key is the application context, so every context of the same app maps to one
            // instance.
            var created = contextInstances[applicationContext]
            if (created == null) {
                val packageManager = applicationContext.packageManager
                val packageName = applicationContext.packageName
                // With a null package manager or package name, or without the INTERNET permission,
                // no instance is created. mixpanelApi then stays null and logEvent drops events.
                if (packageManager != null && packageName != null) {
                    if (packageManager.checkPermission("android.permission.INTERNET", packageName)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        MixpanelLog.warn(
                            "MixpanelAPI.ConfigurationChecker",
                            "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!",
                        )
                        if (MixpanelLog.shouldLog(Log.INFO)) {
                            Log.i(
                                "MixpanelAPI.ConfigurationChecker",
                                "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />",
                            )
                        }
                    } else {
                        created = MixpanelAPI(applicationContext, MixpanelAPI.m, token)
                        MixpanelAPI.d(appContext, created)
                        contextInstances[applicationContext] = created
                    }
                } else {
                    MixpanelLog.warn(
                        "MixpanelAPI.ConfigurationChecker",
                        "Can't check configuration when using a Context with null packageManager or packageName",
                    )
                }
            }
            // This runs whether or not an instance was created.
            MixpanelAPI.a(appContext)
            created
        }
        mixpanelApi = instance
    }
}
