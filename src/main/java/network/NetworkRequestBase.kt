package network

/** Shared settings of the app's server requests. */
open class NetworkRequestBase {
    companion object {
        /** Seconds a request waits to connect, as the API client is built with. */
        const val defaultTimeout = 30
    }
}
