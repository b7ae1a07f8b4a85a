package app.source.adapter

import app.source.DataSource

/** Wraps a DataSource for the caller that asked ParkingLocationAction for one. */
class DataSourceAdapter(val source: DataSource)
