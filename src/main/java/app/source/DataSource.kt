package app.source

/** A source of items that ParkingLocationAction wraps in a DataSourceAdapter. */
interface DataSource
