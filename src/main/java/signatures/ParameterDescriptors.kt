package signatures

import descriptors.DescriptorUtils

/** Maps a parameter type to its JVM descriptor, for joining into a method signature. */
object ParameterDescriptors : (Class<*>) -> CharSequence {
    val INSTANCE: ParameterDescriptors get() = this

    override fun invoke(type: Class<*>): CharSequence = DescriptorUtils.descriptorOf(type)
}
