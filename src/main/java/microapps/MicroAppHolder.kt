package microapps

/**
 * Micro apps handed to the app at run time; while [cache] holds none, the bundled list applies.
 */
object MicroAppHolder {
    class Cache {
        @Volatile
        var items: List<MicroAppItem>? = null
    }

    @JvmField
    val cache = Cache()
}
