package busevents

/** Posted when the header's action image is tapped, asking its screen to toggle its view. */
class ToggleEvent
