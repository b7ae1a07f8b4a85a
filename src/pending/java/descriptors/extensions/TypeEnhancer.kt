package descriptors.extensions

import kotlin.reflect.jvm.internal.impl.name.b_2
import kotlin.reflect.jvm.internal.impl.types.J_2

/**
 * Extension point for customizing type handling
 */
interface TypeEnhancer {
    /**
     * Returns the type to use in place of [computedType]
     */
    fun enhance(originalName: b_2, computedType: J_2): J_2

    /**
     * Default implementation that doesn't modify type information
     */
    object IdentityTypeEnhancer : TypeEnhancer {
        /**
         * Ignores originalName and returns computedType unchanged, so every type stays as
         * computed.
         */
        override fun enhance(originalName: b_2, computedType: J_2): J_2 = computedType
    }
}
