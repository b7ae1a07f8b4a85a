package events

/** Posted when a valid admin code has been entered; the More tab rebuilds its rows. */
class AdminModeEnabledEvent
