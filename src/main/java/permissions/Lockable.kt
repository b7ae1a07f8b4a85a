package permissions

/**
 * Answer to a permission request made through [PermissionManager].
 */
interface Lockable {
    /** Everything that was asked for is granted. */
    fun flushCache()

    /** The request ended with something still not granted. */
    fun clearCache()

    /** The request could not be made, because the screen that asked is gone. */
    fun reset()
}
