package app.androidauto.model

/** A destination picked on the car, stored by the phone as a recent search. */
class RecentSearchSelectedEvent(val destination: AndroidAutoDestination)
