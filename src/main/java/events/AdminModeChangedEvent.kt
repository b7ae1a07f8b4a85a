package events

/** Posted when admin mode has been reset; the More tab rebuilds its rows. */
class AdminModeChangedEvent
