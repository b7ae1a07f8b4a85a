package app.addresses

/**
 * Posted after the user cleared the saved work address.
 */
class WorkAddressClearedEvent
