package alerts

/**
 * Run before a notification channel is built (API 26 and up). Channels need nothing prepared
 * beforehand, so this only marks the step for the callers.
 */
object ChannelInitializer {
    fun initialize() {}
}
