package appconfig

/**
 * Remote-logging settings bundled with the app, used until the server configuration is loaded.
 */
object BugfenderConfig {
    /** App versions for which remote logging is off; the bundled list names none. */
    @JvmField
    val BUGFENDER_DISABLED_APP_VERSIONS: List<String> = emptyList()
}
