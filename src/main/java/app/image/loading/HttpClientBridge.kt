package app.image.loading

/**
 * A loader configuration waiting to be handed to its storage. ImageLoadCallback.onComplete copies
 * [loaderConfig] into [storage] when the task succeeded, or also on failure when [applyOnFailure]
 * is set.
 */
class HttpClientBridge(
    val storage: Storage,
    val loaderConfig: Any?,
    val applyOnFailure: Boolean,
) {
    /** Where the configuration in use is kept. */
    class Storage {
        var loaderConfig: Any? = null
    }
}
