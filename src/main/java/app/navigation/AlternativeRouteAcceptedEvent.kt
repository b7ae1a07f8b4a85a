package app.navigation

/** Posted when the user takes the suggested better route; the suggestion goes with the new route request. */
class AlternativeRouteAcceptedEvent(val suggestionType: String?, val suggestionTypeExtraParams: String?)
