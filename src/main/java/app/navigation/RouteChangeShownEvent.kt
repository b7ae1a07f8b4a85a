package app.navigation

/** Posted when the user turned down a better-route offer. */
class RouteChangeShownEvent
