package app.navigation

/** Posted when a better-route offer was left unanswered until it expired. */
class RouteChangeExpiredEvent
