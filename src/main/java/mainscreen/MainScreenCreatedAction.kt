/*
 * Performs the main screen's start-up work in a fixed order each time it is invoked. It first
 * reports any search or onboarding analytics event still persisted in preferences as an APP_KILLED
 * exit. It then registers the device until a stored flag says it is registered, and enables push
 * when notifications are allowed. Data, scheduling and sync services are registered on the event
 * bus and then started, location services are re-evaluated, and both geofence managers switch to
 * foreground mode. Finally it repairs or migrates the activity-recognition registration and
 * prefetches the personalized tab icon.
 */
package mainscreen

import app.alerts.ActivityDetectionHelper
import app.alerts.ActivityDetectionManager
import app.alerts.DialogActionListener
import app.alerts.UnregisterSuccessCallback
import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import app.info.AppVersionInfo
import com.google.android.gms.location.ActivityRecognition
import com.zendanex.itraffic.analytics.onboarding.OnboardingAnalyticsEvent
import com.zendanex.itraffic.analytics.onboarding.OnboardingExitPoint
import com.zendanex.itraffic.data.DataManager
import com.zendanex.itraffic.location.LocationServicesStateManager
import com.zendanex.itraffic.location.WainVehicleTransitionsReceiver
import com.zendanex.itraffic.modules.main.activity.MainActivity
import com.zendanex.itraffic.msgplaces.analytics.SearchAnalyticsEventShadow
import com.zendanex.itraffic.msgplaces.analytics.SearchAnalyticsManager
import com.zendanex.itraffic.msgplaces.analytics.SearchExitPoint
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.itraffic.utils.SubscriptionsSyncer
import com.zendanex.itraffic.utils.CrowdInformationSyncer
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import com.squareup.picasso.Picasso
import app.config2.ConfigRepository
import com.zendanex.itraffic.app.ConsumerItrafficApp
import alerts.AutomaticGeofenceManager
import alerts.ManualGeofenceManager
import java.util.UUID
import listeners.RegistrationResultListener
import app.logging.AppLogger
import language.LanguageHelper
import onboarding.OnboardingAnalyticsTracker
import operations.DeviceRegistrationOperation
import app.events.parsers.EmptyResponseParser
import permissions.arePermissionsGranted2
import androidx.preference.PreferenceManager
import requests.DeviceAddRequest
import scheduling.SchedulerHolder
import session.SearchSessionHolder
import app.util.AppUtils

/**
 * Implements Function0 so an instance can be passed where a () -> Unit callback is expected; the
 * MainActivity is used only for the notification permission check and the tab icon update.
 */
class MainScreenCreatedAction(private val activity: MainActivity) : Function0<Unit> {

    override fun invoke(): Unit {

        run {
            val analyticsManager = SearchAnalyticsManager
            // Only an empty id is replaced, so repeated invocations keep the session id that
            // already exists.
            if (SearchSessionHolder.sessionId.isEmpty()) {
                val uuid = UUID.randomUUID().toString()
                val log = "Generate new  UUID for the app session: $uuid"
                AppLogger.log(true, "searchAnalytics", "searchAnalyticLog", log)
                SearchSessionHolder.sessionId = uuid
            }

            // Runs even when the id already existed, so the analytics manager always carries the
            // current session id.
            analyticsManager.lastQuery = SearchSessionHolder.sessionId

            val searchStore = analyticsManager.storage
            // A missing store, a missing key or JSON that Gson fails to parse all give null, so an
            // unreadable stored event is ignored instead of stopping start-up.
            val pendingEvent = if (searchStore != null) {
                val json = searchStore.preferences.getString("search_analytics_event_key", null)
                val restored: Any? = if (json != null) {
                    try {
                        searchStore.gson.fromJson<Any>(json, searchStore.type)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                restored as SearchAnalyticsEventShadow?
            } else {
                null
            }
            // A stored event becomes the manager's current event and is then ended with the
            // APP_KILLED exit point.
            if (pendingEvent != null) {
                AppLogger.log(
                    true,
                    "searchAnalytics",
                    "searchAnalyticLog",
                    "we have found a pending searchAnalyticsEventShadow"
                )
                analyticsManager.currentEvent = pendingEvent
                analyticsManager.endSearchSession2(SearchExitPoint.APP_KILLED, null)
            }

            val onboardingStore = OnboardingAnalyticsTracker.eventStore
            // Same restore steps as the search event, using the onboarding tracker's store and its
            // own preference key.
            val pendingOnboardingEvent = if (onboardingStore != null) {
                val json = onboardingStore.preferences.getString("onboarding_analytics_event_key", null)
                val restored: Any? = if (json != null) {
                    try {
                        onboardingStore.gson.fromJson<Any>(json, onboardingStore.type)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                restored as OnboardingAnalyticsEvent?
            } else {
                null
            }
            // trackExit sends the restored event, removes its stored copy and resets the tracker
            // to a fresh event, so the same stored event is not reported twice.
            if (pendingOnboardingEvent != null) {
                OnboardingAnalyticsTracker.event = pendingOnboardingEvent
                OnboardingAnalyticsTracker.trackExit(OnboardingExitPoint.APP_KILLED)
            }
        }

        // Register this device once
        if (!PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.appContext).getBoolean("DEVICE_REGISTERED", false)) {
            // This method never writes DEVICE_REGISTERED itself, so the request is sent again on
            // each invocation until that flag reads true.
            val deviceId = AppUtils.getDeviceId("TM")
            val operation = DeviceRegistrationOperation()
            val params = HashMap<String, String?>()
            params["v"] = AppVersionInfo.getVersion()
            params["l"] = AppVersionInfo.getLanguage()
            params["du"] = deviceId
            // The request and the parser are set on the operation before execute is called.
            operation.request = DeviceAddRequest(DeviceAddRequest.requestMethod, params)
            operation.parser = EmptyResponseParser()
            operation.execute(RegistrationResultListener())
        }

        // Push registration is skipped while POST_NOTIFICATIONS is not granted and is retried on a
        // later invocation that finds it granted.
        if (arePermissionsGranted2(activity, listOf(Manifest.permission.POST_NOTIFICATIONS))) {
            LanguageHelper.registerPush()
        }

        run {
            val dataManager = DataManager
            // Data is prefetched and the manager joins the bus before start is called.
            dataManager.prefetchData()
            AppUtils.registerBus(dataManager)
            dataManager.start()

            // The periodic worker follows the same register-then-start order.
            val worker = SchedulerHolder.periodicWorker
            AppUtils.registerBus(worker)
            worker.start()
        }

        // Each syncer is registered on the bus first and started after that.
        val subscriptionsSyncer = SubscriptionsSyncer.getInstance()
        AppUtils.registerBus(subscriptionsSyncer)
        SubscriptionsSyncer.getInstance().start()
        // Crowd reports that could not be sent are queued; the queue sends them while the app runs.
        AppUtils.registerBus(CrowdInformationSyncer.getInstance())
        CrowdInformationSyncer.getInstance().start()

        run {
            // Location services status is re-evaluated on every invocation.
            val servicesManager = LocationServicesStateManager
            AppLogger.log(
                false,
                "location",
                "locationLog",
                "LocationServicesStateManager calling evaluateLocationServicesStatus from onMainScreenCreated"
            )
            servicesManager.evaluateLocationServicesStatus()
        }

        run {
            val manualGeofenceManager = ManualGeofenceManager
            AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "onMainScreenCreated()")
            // Each geofence manager is registered on the bus before it switches to foreground
            // mode.
            AppUtils.registerBus(manualGeofenceManager)
            ManualGeofenceManager.switchToForegroundMode()
        }

        run {
            val automaticGeofenceManager = AutomaticGeofenceManager
            AppLogger.log(
                false,
                "automaticGeofences",
                "automaticGeofencesLog",
                "Automatic onMainScreenCreated()"
            )
            AppUtils.registerBus(automaticGeofenceManager)
            AutomaticGeofenceManager.switchToForegroundMode()
        }

        // Applies only to users already migrated by the block below and with the feature enabled.
        // On the invocation that performs the migration the flag is still false here, so this
        // check first runs on the next invocation.
        if (PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.appContext).getBoolean("ACTIVITY_DETECTION_MIGRATED", false)
            && AppPreferences.isSeldaBexEnabled()) {
            val engine = ActivityDetectionManager.vehicleBasedActivityDetectionEngine
            // From API 31 on, a PendingIntent must state its mutability, so FLAG_MUTABLE is added
            // there.
            val flags = if (Build.VERSION.SDK_INT >= 31) {
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_NO_CREATE
            }
            val context = engine.context
            // The lookup finds only a PendingIntent whose intent component, action and request
            // code equal these. If any of them differs, the lookup returns null and the engine is
            // restarted.
            val intent = Intent(context, WainVehicleTransitionsReceiver::class.java)
            intent.action = "com.zendanex.msglocationservices.TRANSITIONS_RECEIVER_ACTION"
            // FLAG_NO_CREATE only looks up an existing PendingIntent
            if (PendingIntent.getBroadcast(context, 1721983, intent, flags) == null) {
                AppLogger.log(
                    false,
                    "location",
                    "locationLog",
                    "WainActivityDetectionManager speed camera enabled but pending intent is not registered , will request a restart from the engine!"
                )
                ActivityDetectionManager.startEngineIfApplicable()
            }
        }

        // Locking on ActivityDetectionManager stops two concurrent invocations from both seeing
        // the flag unset and migrating twice.
        synchronized(ActivityDetectionManager) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.appContext)
            if (!prefs.getBoolean("ACTIVITY_DETECTION_MIGRATED", false)) {
                val editor = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.appContext).edit()
                // The flag is saved before the permission check, so migration is tried once; a
                // user who lacks permissions now is not migrated on a later invocation.
                editor.putBoolean("ACTIVITY_DETECTION_MIGRATED", true)
                editor.apply()
                if (AppPreferences.isSeldaBexEnabled()) {
                    AppLogger.log(
                        false,
                        "location",
                        "locationLog",
                        "WainActivityDetectionManager Migrating user if we have proper permissions!"
                    )
                    val engine = ActivityDetectionManager.vehicleBasedActivityDetectionEngine
                    if (engine.isPermissionMissing()) {
                        AppLogger.log(
                            false,
                            "location",
                            "locationLog",
                            "WainActivityDetectionManager we don't have enough permissions to migrate user!"
                        )
                    } else {
                        // Migration removes the activity updates tied to the engine's
                        // PendingIntent, and the result goes to the success and failure listeners.
                        ActivityRecognition.getClient(ActivityDetectionManager.applicationContext)
                            .removeActivityUpdates(
                                ActivityDetectionManager.vehicleBasedActivityDetectionEngine.createPendingIntent()
                            )
                            .addOnSuccessListener(
                                DialogActionListener(0, UnregisterSuccessCallback)
                            )
                            .addOnFailureListener(ActivityDetectionHelper)
                    }
                }
            }
        }

        if (MainActivity.hasPersonalizationTabIcons()) {
            activity.updateTabIcon(false)
            // With no config, the safe cast yields a null URL instead of throwing.
            val iconUrl = (ConfigRepository.instance.get() as ConfigEntity?)
                ?.personalizationIconUrlTabBarSelected
            // Prefetch the selected tab icon into Picasso's cache
            Picasso.get()
                .load(iconUrl)
                .fetch()
        }

        return Unit
    }
}
