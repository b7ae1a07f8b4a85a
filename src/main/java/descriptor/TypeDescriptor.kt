package descriptor

/** A described type: its name, its kind and the descriptors of its elements. */
interface TypeDescriptor {
    fun typeName(): String?

    fun kind(): Any?

    val elementCount: Int

    fun elementDescriptor(index: Int): TypeDescriptor
}
