package app.size

/**
 * Supplies the size an image request loads at.
 */
interface SizeResolver {
    suspend fun resolve(): Size
}
