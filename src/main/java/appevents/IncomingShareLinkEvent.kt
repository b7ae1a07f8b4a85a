package appevents

import app.share.SearchTarget

/**
 * Posted (sticky) by the main screen with what an incoming share link resolved to; the Home tab
 * takes it off the bus and opens the destination or the search. A null result means the link
 * could not be read.
 */
class IncomingShareLinkEvent(val result: SearchTarget?)
