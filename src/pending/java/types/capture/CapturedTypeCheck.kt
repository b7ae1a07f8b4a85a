/*
 * Provides a single shared predicate, built with arity 1. It returns true when the N0() result of
 * its argument is a ProjectedType.
 */
package types.capture

import app.types.ProjectedType
import kotlin.jvm.internal.o_2
import kotlin.reflect.jvm.internal.impl.types.n0_2

class CapturedTypeCheck(arity: Int) : o_2(arity), (n0_2) -> Boolean {
    override fun invoke(type: n0_2): Boolean {
        return type.N0() is ProjectedType
    }

    companion object {
        @JvmField
        val INSTANCE = CapturedTypeCheck(1)
    }
}
