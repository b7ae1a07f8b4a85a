package app.navigation

/** Posted when guidance reaches the destination. */
class NavigationReachedDestinationEvent
