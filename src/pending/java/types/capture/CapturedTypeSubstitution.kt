/*
 * Gives a substitution only for ProjectedType keys and returns null for all other keys. If the
 * projection's d() is true, it returns a new g0_2 of a() with OUT_VARIANCE. Otherwise it returns
 * the stored projection unchanged.
 */
package types.capture

import app.types.ProjectedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.Z_2
import kotlin.reflect.jvm.internal.impl.types.b0_2
import kotlin.reflect.jvm.internal.impl.types.e0_2
import kotlin.reflect.jvm.internal.impl.types.g0_2

class CapturedTypeSubstitution : b0_2() {
    override fun g(key: Z_2): e0_2? {
        val projectedType = key as? ProjectedType ?: return null
        return if (projectedType.projection.d()) {
            g0_2(projectedType.projection.a(), Variance.OUT_VARIANCE)
        } else {
            projectedType.projection
        }
    }
}
