package app.microapps

/**
 * Asks the discover sheet to rebuild its micro-app grid; posted sticky so a sheet registering later still sees it
 */
class StickyRefreshMicroAppsEvent
