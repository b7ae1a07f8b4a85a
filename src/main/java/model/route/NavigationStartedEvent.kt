package model.route

/** Posted when guidance starts. */
class NavigationStartedEvent
