package navevents

import com.zendanex.msgcommons.exceptions.OperationException

/**
 * Posted on the bus when a navigation request fails; subscribers hand the error to their
 * RequestCallback through error.accept.
 */
class NavigationErrorMsgEvent(val error: OperationException)
