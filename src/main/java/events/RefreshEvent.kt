package events

/** Posted when onboarding ends with the terms accepted, so the main screen's tabs refresh. */
class RefreshEvent
