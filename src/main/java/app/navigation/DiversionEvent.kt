package app.navigation

/** Posted by the guidance engine when the driver has left the route. */
class DiversionEvent
