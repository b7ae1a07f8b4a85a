package app.descriptors.traversal

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

/**
 * Names of declarations, as reflection's descriptor utilities give them.
 */
object DescriptorUtils {
    /** The declaration's fully qualified name, or null when it has none (e.g. a local). */
    fun qualifiedNameOf(descriptor: DeclarationDescriptor): FqName? = DescriptorUtilsKt.fqNameOrNull(descriptor)
}
