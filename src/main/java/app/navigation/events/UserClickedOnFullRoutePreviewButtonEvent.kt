package app.navigation.events

/**
 * Posted on the bus when the user taps the full-route preview button during navigation; the
 * navigation state tracker toggles route preview on it.
 */
class UserClickedOnFullRoutePreviewButtonEvent
