package events

/** Posted (sticky) when an incoming share link has been handled; the main screen closes its progress dialog. */
class IncomingShareFinishEvent
