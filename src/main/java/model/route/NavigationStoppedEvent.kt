package model.route

/** Posted when guidance stops. */
class NavigationStoppedEvent
