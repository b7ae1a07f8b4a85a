package events

/** Posted when the camera alert setting changes, so activity detection starts or stops. */
class TripStateEvent
