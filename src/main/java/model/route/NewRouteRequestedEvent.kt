package model.route

/** Posted just before a new route is requested (rerouting). */
class NewRouteRequestedEvent
