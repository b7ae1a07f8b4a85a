package app.map.model2

/** Posted when the camera starts following the user's location. */
class FollowStartedEvent
