/*
 * Returns its argument unchanged after casting it to UUID; anything else throws.
 */
package app.analytics4

import kotlin.jvm.functions.Function1 as l
import java.util.UUID
import kotlin.jvm.internal.Lambda

object UuidIdentity : Lambda<Any>(1), l<Any?, Any> {
    override fun invoke(value: Any?): Any = (value as UUID).let { value }
}
