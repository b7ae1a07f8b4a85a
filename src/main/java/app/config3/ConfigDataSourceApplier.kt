/*
 * Keeps the last applied config in memory and, when the repository reports its config as available
 * or updated, diffs the repository's current config against that copy. A change in whether this
 * device's hashed id is listed for debug recording starts or stops PostHog session replay. A
 * change in the force-logging device or module sets refreshes the logging event cache. The cached
 * copy is replaced only after a non-null config has been applied.
 */
package app.config3

import app.config2.ConfigDataSourceAvailableEvent
import app.config2.ConfigDataSourceUpdatedEvent
import app.config2.ConfigRepository
import app.logging.EventSubscriptionCache
import app.util.AppUtils
import com.posthog.PostHog
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Applies the latest config: toggles session replay for this device and refreshes
 * logging when the force-logging devices or modules change.
 */
object ConfigDataSourceApplier {

  /**
   * Seeded from the repository when the object is first initialized, so a config already present
   * then triggers nothing until it later differs.
   */
  private var cachedConfig: ConfigEntity? = ConfigRepository.instance.get()

  /**
   * Compares the latest config with the cached one and applies the differences.
   */
  @JvmStatic
  fun applyConfig() {
    val oldConfig = cachedConfig
    val newConfig = ConfigRepository.instance.get()
    // A null config applies nothing and keeps the old cached copy for the next comparison.
    if (newConfig != null) {
      val deviceId = AppUtils.hashWithDeviceId("TM")
      // Missing id lists count as empty, so a null list and an empty list behave the same.
      val wasSessionRecordingEnabledForDevice = (oldConfig?.enabledDebugRecordingDeviceIds
          ?: listOf()).contains(deviceId)
      val isSessionRecordingEnabledForDevice = (newConfig.enabledDebugRecordingDeviceIds
          ?: listOf()).contains(deviceId)
      if (wasSessionRecordingEnabledForDevice != isSessionRecordingEnabledForDevice) {
        if (isSessionRecordingEnabledForDevice) {
          PostHog.startSessionReplay()
        } else {
          PostHog.stopSessionReplay()
        }
      }
      // Compared as sets, so reordering or duplicating entries alone does not trigger a refresh.
      val oldForceLoggingDevices = (oldConfig?.forceLoggingDeviceIds ?: listOf()).toSet()
      val oldForceLoggingModules = (oldConfig?.forceLoggingModules ?: listOf()).toSet()
      val newForceLoggingDevices = (newConfig.forceLoggingDeviceIds ?: listOf()).toSet()
      val newForceLoggingModules = (newConfig.forceLoggingModules ?: listOf()).toSet()
      if (oldForceLoggingDevices != newForceLoggingDevices ||
          oldForceLoggingModules != newForceLoggingModules
      ) {
        EventSubscriptionCache.refresh()
      }
      cachedConfig = newConfig
    }
  }

  /**
   * Both handlers run on the main thread, so session replay calls and the cache swap happen there.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onConfigDataSourceAvailableEvent(configDataSourceAvailableEvent: ConfigDataSourceAvailableEvent) {
    applyConfig()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onConfigDataSourceUpdatedEvent(configDataSourceUpdatedEvent: ConfigDataSourceUpdatedEvent) {
    applyConfig()
  }

}
