package app.microapps

/**
 * Asks the discover sheet to rebuild its micro-app grid
 */
class RefreshMicroAppsEvent
