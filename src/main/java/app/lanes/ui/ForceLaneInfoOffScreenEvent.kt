package app.lanes.ui

/**
 * Posted on the bus to release the lanes panel forced on screen and hide it.
 */
class ForceLaneInfoOffScreenEvent
