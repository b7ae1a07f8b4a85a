package app.stadium.menu

/**
 * Posted by StadiumSummaries when a synced stadium list is registered (sticky, so late subscribers see that stadiums are available)
 */
class StadiumsDataSourceAvailableEvent
