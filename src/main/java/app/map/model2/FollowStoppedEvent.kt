package app.map.model2

/** Posted when the camera stops following the user's location. */
class FollowStoppedEvent
