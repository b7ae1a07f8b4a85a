package descriptor

/** Walks a descriptor's element descriptors in index order; each new iterator starts again. */
class ElementDescriptorIterator(private val descriptor: TypeDescriptor) : Iterator<TypeDescriptor> {
    private var nextIndex = 0

    override fun hasNext(): Boolean = nextIndex < descriptor.elementCount

    override fun next(): TypeDescriptor {
        if (!hasNext()) throw NoSuchElementException()
        return descriptor.elementDescriptor(nextIndex++)
    }
}
