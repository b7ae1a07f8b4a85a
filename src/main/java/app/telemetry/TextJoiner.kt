package app.telemetry

/** Small string joins used for URLs and notification texts. */
object TextJoiner {

    /** Joins base and path with exactly one slash between them. */
    @JvmStatic
    fun appendPath(base: String, path: String): String = base.trimEnd('/') + "/" + path.trimStart('/')

    /** The text with prefix in front of it. */
    @JvmStatic
    fun withPrefix(prefix: String, text: String): String = prefix + text
}
