package networkstatus

/**
 * Posted on the event bus when the device gains ([connected]) or loses its network connection.
 */
class NetworkStatusEvent(@JvmField val connected: Boolean)
