// Stands in for the Mapbox common SDK's location error, which can't be had here: a message only.
package com.mapbox.common.location

class LocationError(val message: String)
