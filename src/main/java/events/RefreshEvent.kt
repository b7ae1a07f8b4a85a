package events

/** Posted when onboarding ends with the terms accepted, so the main screen runs the start-up of a returning user's start. */
class RefreshEvent
