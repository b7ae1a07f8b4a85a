package events

/** Posted (sticky) when onboarding ends, so the home tab can ask for location once it shows. */
class BoardingCompletedEvent
