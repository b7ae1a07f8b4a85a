package app.androidauto.model

/** The phone answers a routes request (DestinationClicked) with routes or an error. */
class RoutesSentEvent(val routesState: AndroidAutoRoutesState)
