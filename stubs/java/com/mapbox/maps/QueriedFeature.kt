// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps

import com.mapbox.geojson.Feature

class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String?)
