package app.tasks

/** Posted when navigation stops and its route caches are unregistered, just before NavigationStoppedEvent. */
class NavigationTeardownEvent
