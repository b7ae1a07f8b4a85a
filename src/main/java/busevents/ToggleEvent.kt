package busevents

/**
 * Posted when navigation's lower bar action image is tapped: the full-route preview button, on
 * which the navigation state tracker toggles route preview.
 */
typealias ToggleEvent = app.navigation.events.UserClickedOnFullRoutePreviewButtonEvent
