package upload

/** Names of the files a navigation session's logs are uploaded under. */
object FileNames {
    /** One name per user and session, e.g. "u42_3f2a"; a missing id is written as "unknown". */
    fun buildFileName(userId: String?, sessionId: String?): String =
        "${userId ?: "unknown"}_${sessionId ?: "unknown"}"
}
