/*
 * Five-argument function object that builds a z_2 from an AnalyticsConfig, an h9.l client, a
 * PostHog API endpoint, an optional string and an executor, in that order.
 */
package app.analytics4

import Qf.s_2
import com.posthog.internal.PostHogApiEndpoint
import h9.z_2
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Lambda

object EndpointSenderFactory : Lambda<z_2>(5), s_2<AnalyticsConfig, h9.l, PostHogApiEndpoint, String?, ExecutorService, z_2> {
    override fun m(
        config: AnalyticsConfig,
        client: h9.l,
        endpoint: PostHogApiEndpoint,
        value: String?,
        executor: ExecutorService,
    ): z_2 = z_2(config, client, endpoint, value, executor)
}
