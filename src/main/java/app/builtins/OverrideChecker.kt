package app.builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

/**
 * Tells built-in declarations (those of the kotlin package's built-ins) apart.
 */
object OverrideChecker {
    fun isBuiltIn(descriptor: DeclarationDescriptor): Boolean = KotlinBuiltIns.isBuiltIn(descriptor)
}
