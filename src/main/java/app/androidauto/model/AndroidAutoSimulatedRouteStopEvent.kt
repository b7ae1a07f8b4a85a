package app.androidauto.model

/** Stops the simulated drive; real locations pass through again. */
class AndroidAutoSimulatedRouteStopEvent
