package app.androidauto.model

/** Starts a simulated drive along the route while the car is connected (testing). */
class AndroidAutoSimulatedRouteStartEvent
