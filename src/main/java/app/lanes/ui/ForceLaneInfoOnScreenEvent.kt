package app.lanes.ui

/**
 * Posted on the bus to keep the lanes panel on screen regardless of lane availability, until
 * ForceLaneInfoOffScreenEvent.
 */
class ForceLaneInfoOnScreenEvent
