// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.extension.androidauto

import androidx.car.app.CarContext
import com.mapbox.maps.MapSurface

class MapboxCarMapSurface(val carContext: CarContext, val mapSurface: MapSurface)
