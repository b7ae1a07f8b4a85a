package app.logging

import androidx.preference.PreferenceManager
import app.config2.ConfigRepository
import app.util.AppUtils
import com.zendanex.itraffic.app.ConsumerItrafficApp

/**
 * The logging modules forced on for this device: those the config names when it lists this
 * device's id, plus those turned on in admin mode. refresh recomputes them after either changes.
 */
object EventSubscriptionCache {
    @Volatile
    var forcedModules: Set<String> = emptySet()
        private set

    @JvmStatic
    fun refresh() {
        val config = ConfigRepository.instance.get()
        val fromConfig = if (config?.forceLoggingDeviceIds?.contains(AppUtils.getDeviceId("TM")) == true)
            config.forceLoggingModules.orEmpty().toSet() else emptySet()
        val fromAdmin = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context)
            .getStringSet("FORCED_LOGGING_MODULES", emptySet()).orEmpty()
        forcedModules = fromConfig + fromAdmin
    }
}
