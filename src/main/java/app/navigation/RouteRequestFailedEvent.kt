package app.navigation

import com.zendanex.msgcommons.exceptions.OperationException

/** Posted when the route for guidance could not be had; carries the error. */
class RouteRequestFailedEvent {
    var exception: OperationException? = null
}
