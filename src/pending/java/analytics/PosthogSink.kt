/*
 * Forwards analytics events to PostHog and carries out the PostHog client setup step by step.
 * logEvent adds location parameters, logs the event and passes it to PostHog.capture. init2 takes
 * the token from the current config or a string resource and builds the replay and Android
 * settings. Then, under two nested locks, it wires the logger, queues, remote config and
 * integrations into PostHog.z, installs each integration and starts feature-flag loading.
 * Throwables inside the inner block are logged, not rethrown.
 */
package analytics

import app.analytics.withLocationParams

import android.content.Context

import com.zendanex.itraffic.app.ConsumerItrafficApp

import com.posthog.PostHog
import com.posthog.internal.PostHogApiEndpoint
import com.posthog.internal.replay.PostHogSessionReplayHandler
import com.zendanex.itraffic.R
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity

import app.config2.ConfigRepository
import constants.AppConstants

import integrations.AndroidIntegration

import app.logging.AppLogger

import posthogandroid.AndroidConfig
import posthogandroid.AndroidSetup

import posthogcore.FeatureFlagsLoadedCallback
import posthogcore.Integration
import posthogcore.RemoteConfigLoadedCallback

import posthoginternal.ApiClient
import posthoginternal.CachedEventsIntegration
import posthoginternal.DefaultRemoteConfig
import app.analytics4.EventQueue
import posthoginternal.ExecutorUtils
import posthoginternal.LoadFeatureFlagsTask
import posthoginternal.Logger
import posthoginternal.NoOpLogger
import posthoginternal.RemoteConfig

import posthoglogging.AndroidLogger

import replay.ReplayConfig

import surveys.SurveysIntegration

import app.util.AppUtils

class PosthogSink : AnalyticsTracker {
    /**
     * The timestamp argument appears only in the log line. capture receives just the name and the
     * parameters with location fields added.
     */
    override fun logEvent(eventName: String, parameters: Map<String, Any>, timestamp: Long) {
        val parameters = parameters.withLocationParams()
        AppLogger.log(
            false,
            "analytics",
            "analyticsLog",
            "(Posthog) add() eventName=${eventName} timestamp=${timestamp} parameters=${parameters}",
        )
        PostHog.capture(eventName, properties = parameters)
    }

    override fun init2(context: Context) {
        AppLogger.log(false, "analytics", "analyticsLog", "(Posthog) init()")
        // The config is read twice below, once for the token and once for the recording device
        // list. For each read, a null config or a null field falls back to the bundled default.
        val configHolder = ConfigRepository.instance

        val token: String = (configHolder.current() as ConfigEntity?)
            ?.analyticsExternalPosthogToken
            ?: ConsumerItrafficApp.context.getString(R.string.analyticsExternalPosthog_token)

        val replayConfig = ReplayConfig()
        replayConfig.maskAllTextInputs = true
        replayConfig.maskAllImages = true
        replayConfig.captureLog = true
        replayConfig.screenshotMode = false
        replayConfig.debouncerDelayMs = 1000L
        replayConfig.drawableConverter = null
        val config = AndroidConfig(token, "https://us.i.posthog.com")
        config.sessionReplayConfig = replayConfig
        config.debug = true
        config.captureScreenViews = false
        config.captureApplicationLifecycleEvents = false
        config.captureDeepLinks = false
        // These assign three replay options a second time, after replayConfig was attached to
        // config. The values written here are the last ones set on those options.
        replayConfig.maskAllImages = false
        replayConfig.maskAllTextInputs = false
        replayConfig.screenshotMode = true
        val deviceIds = (configHolder.current() as ConfigEntity?)
            ?.enabledDebugRecordingDeviceIds
            ?: AppConstants.ENABLED_DEBUG_RECORDING_DEVICE_IDS
        // Session recording only for listed debug devices.
        config.sessionReplay = AppUtils.hashWithDeviceId("TM") in deviceIds

        // Both the Android setup and the client wiring run under AndroidSetup.lock, so concurrent
        // init2 calls perform them one after the other.
        synchronized(AndroidSetup.lock) {
            val applicationContext = context.applicationContext
            AndroidSetup.setupAndroid(applicationContext ?: context, config)
            val postHog = PostHog.z
            synchronized(postHog.b) setup@{
                try {
                    if (postHog.a) {
                        config.logger.log("Setup called despite already being setup!")
                        // return@setup leaves only the labelled synchronized block, so init2 ends
                        // normally with nothing further configured.
                        return@setup
                    }
                    // A NoOpLogger is swapped for an AndroidLogger built from config, and any
                    // other logger is kept. The choice is written back, so later config.logger
                    // calls use it.
                    var logger: Logger = config.logger
                    if (logger is NoOpLogger) {
                        logger = AndroidLogger(config)
                    }
                    config.logger = logger
                    // When add reports that the key was already present, a message is logged and
                    // setup still continues.
                    if (!PostHog.A.add(config.apiKey)) {
                        config.logger.log("API Key: " + config.apiKey + " already has a PostHog instance.")
                    }
                    config.cachePreferences = config.cachePreferences ?: postHog.e
                    val api = ApiClient(config)
                    // The same provider and ApiClient produce two queues: one for the batch
                    // endpoint with the regular storage prefix, and one for snapshots with the
                    // replay prefix. If the provider returns another type, the cast throws and the
                    // outer catch logs it.
                    val queue = config.queueProvider(
                        config, api, PostHogApiEndpoint.BATCH, config.storagePrefix, postHog.g,
                    ) as EventQueue
                    val replayQueue = config.queueProvider(
                        config, api, PostHogApiEndpoint.SNAPSHOT, config.replayStoragePrefix, postHog.h,
                    ) as EventQueue
                    val featureFlagsCallback = FeatureFlagsLoadedCallback(postHog, config)
                    val remoteConfig = config.remoteConfigProvider(
                        config, api, postHog.i, RemoteConfigLoadedCallback(postHog), featureFlagsCallback,
                    ) as RemoteConfig
                    // A stored Boolean replaces config.optOut. A missing or non-Boolean value
                    // leaves the configured one in place.
                    val optOut = postHog.k().read(config.optOut, "opt-out") as? Boolean
                    if (optOut != null) {
                        config.optOut = optOut
                    }
                    val date = config.dateProvider.currentDate()
                    val cachedEvents = CachedEventsIntegration(config, api, date, postHog.j)
                    postHog.c = config
                    postHog.d = queue
                    postHog.p = replayQueue
                    if (remoteConfig is DefaultRemoteConfig) {
                        config.remoteConfigHolder = remoteConfig
                    }
                    config.addIntegration(cachedEvents)
                    config.addIntegration(AndroidIntegration(config))
                    postHog.s(config, config.serializer())
                    // This is set before the queue starts and before the integrations install, so
                    // a later init2 call reaching the check above takes the early return.
                    postHog.a = true
                    queue.start()
                    postHog.g()
                    val integrations = synchronized(config.integrationsLock) {
                        config.integrations.toList()
                    }
                    for (integration in integrations as List<Integration>) {
                        // Each install has its own try, so a failing integration is logged and the
                        // rest still install.
                        try {
                            integration.install(postHog)
                            // A replay handler is stored in postHog.r, and postHog.x() is called
                            // when the current config enables session replay. continue then skips
                            // the surveys check.
                            if (integration is PostHogSessionReplayHandler) {
                                postHog.r = integration
                                val currentConfig = postHog.c
                                if (currentConfig != null && currentConfig.sessionReplay) {
                                    postHog.x()
                                }
                                continue
                            }
                            // A surveys integration gets the surveys cached in the remote config,
                            // read under its lock, or an empty list if there are none. A failure
                            // here is logged separately and does not count as an install failure.
                            if (integration is SurveysIntegration) {
                                postHog.s = integration
                                try {
                                    val remote = postHog.q()
                                    val surveys = if (remote != null) {
                                        synchronized(remote.lock) { remote.surveys } ?: emptyList()
                                    } else {
                                        emptyList()
                                    }
                                    integration.onSurveysLoaded(surveys)
                                } catch (e: Throwable) {
                                    config.logger.log("Pushing cached surveys to integration failed: $e.")
                                }
                            }
                        } catch (e: Throwable) {
                            config.logger.log("Integration " + integration.javaClass.name + " failed to install: $e.")
                        }
                    }
                    // With remote config enabled, flags load through a task on the remote config's
                    // executor, and only when q() returns a remote config. Otherwise they are
                    // preloaded only if preloadFeatureFlags is set.
                    if (postHog.k) {
                        if (config.remoteConfigEnabled) {
                            val listener = postHog.v
                            val onFeatureFlags = config.onFeatureFlags
                            val groups = postHog.k().read(null, "groups") as? Map<*, *>
                            val distinctId = postHog.p()
                            val currentConfig = postHog.c
                            // An anonymous id is sent only when there is no config or
                            // reuseAnonymousId is off. Otherwise null is passed.
                            val anonymousId = if (currentConfig == null || !currentConfig.reuseAnonymousId) {
                                postHog.o()
                            } else {
                                null
                            }
                            val remote = postHog.q()
                            if (remote != null) {
                                ExecutorUtils.executeSafely(
                                    LoadFeatureFlagsTask(listener, onFeatureFlags, remote, distinctId, anonymousId, groups),
                                    remote.executor,
                                )
                            }
                        } else if (config.preloadFeatureFlags) {
                            postHog.t(config.onFeatureFlags)
                        }
                    }
                } catch (e: Throwable) {
                    // Nothing set above is undone, so a failure leaves a partly configured client
                    // and init2 still returns normally.
                    config.logger.log("Setup failed: $e.")
                }
            }
        }
    }
}
