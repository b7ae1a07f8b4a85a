package app.lanes.ui

/** Posted once the lanes footer has finished sliding out. */
class LanesInvisibleEvent
