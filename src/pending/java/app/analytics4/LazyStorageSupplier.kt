/*
 * Each invoke builds a new L_2 from the stored AnalyticsConfig.
 */
package app.analytics4

import Qf.a_2
import h9.L_2
import kotlin.jvm.internal.Lambda

class LazyStorageSupplier(val storage: AnalyticsConfig) : Lambda<Any>(0), a_2<Any> {
    override fun invoke(): Any = L_2(storage)
}
