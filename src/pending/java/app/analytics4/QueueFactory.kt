/*
 * Function object building an E_2 from its five arguments.
 */
package app.analytics4

import Qf.s_2
import h9.E_2
import h9.q_2
import h9.w_2
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Lambda

object QueueFactory : Lambda<E_2>(5), s_2<AnalyticsConfig, h9.l, ExecutorService, q_2?, w_2?, E_2> {
    /**
     * A null provider becomes a new EmptyPropertiesProvider; a null callback passes through as
     * null.
     */
    override fun m(
        config: AnalyticsConfig,
        client: h9.l,
        executor: ExecutorService,
        provider: q_2?,
        callback: w_2?,
    ): E_2 = E_2(config, client, executor, provider ?: EmptyPropertiesProvider(), callback)
}
