package app.stadium.menu

/**
 * Posted by StadiumSummaries when a synced stadium list is registered
 */
class StadiumsDataSourceUpdatedEvent
