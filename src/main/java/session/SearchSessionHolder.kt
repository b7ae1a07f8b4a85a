package session

/** The id of the app session that search analytics report under; empty while none is open. */
object SearchSessionHolder {
    @JvmStatic
    var sessionId: String = ""
}
