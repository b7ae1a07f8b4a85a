/*
 * When a() runs, postHog's current survey list is passed on, then each registered integration gets
 * onRemoteConfig; failures are logged, not thrown, so one bad integration does not stop the rest.
 */
package app.analytics4

import b9.b_2
import h9.w_2

class SurveysNotifier(
    val postHog: com.posthog.a_2,
    config: b_2,
) : w_2 {
    val config: AnalyticsConfig = config

    override fun a() {
        try {
            val surveys = postHog.q()?.let { e ->
                synchronized(e.l) { e.v }.orEmpty()
            } ?: emptyList()
            postHog.s?.c(surveys)
        } catch (e: Throwable) {
            config.logger.log("Failed to notify surveys loaded: " + e + '.')
        }
        // Copied under its lock so the loop runs without holding it.
        val integrations = synchronized(config.integrationsLock) {
            config.integrations.toList()
        }
        for (integration in integrations) {
            try {
                integration.onRemoteConfig()
            } catch (e: Throwable) {
                config.logger.log(
                    "Integration " + integration.javaClass.name + " onRemoteConfig failed: " + e + ".",
                )
            }
        }
    }
}
