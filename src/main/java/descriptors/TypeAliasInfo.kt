package descriptors

/**
 * The type parameter a projection belongs to is reflection's type parameter descriptor.
 */
typealias TypeAliasInfo = kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
