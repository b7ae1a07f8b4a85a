package app.size

/**
 * A [SizeResolver] that computes the size from the constructor parameters.
 */
data class FixedSizeResolver(private val size: Size) : SizeResolver {
    /**
     * Always returns the size given at construction, whatever the screen or view.
     */
    override suspend fun resolve(): Size = size
}
