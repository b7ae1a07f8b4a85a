package app.permissions

/** Posted when the grant state of a tracked permission changed since it was last checked. */
class PermissionsChangedEvent
