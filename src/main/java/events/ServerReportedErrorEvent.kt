package events

import com.zendanex.msgcommons.exceptions.ServerReportedException

/** Posted when the server reports an error that the screens must show, such as an outdated app. */
class ServerReportedErrorEvent(@JvmField val error: ServerReportedException)
