package app.addresses

/**
 * Posted after the user cleared the saved home address.
 */
class HomeAddressClearedEvent
