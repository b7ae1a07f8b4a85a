package app.androidauto.model

/** An arrival alert for the car screen. */
class ArrivalAlertEvent
