package events

/** Posted when the user applies another app language. */
class LanguageChangedEvent
