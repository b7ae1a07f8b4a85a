/*
 * Holds the car map, the three observer sets and an optional gesture handler, all of which
 * CarMapLifecycleObserver reads at each lifecycle event.
 */
package app.carmap

import app.navigation6.LandingScreen
import com.mapbox.maps.extension.androidauto.DefaultMapboxCarMapGestureHandler
import com.mapbox.maps.extension.androidauto.MapboxCarMap
import com.mapbox.maps.extension.androidauto.MapboxCarMapGestureHandler
import com.mapbox.maps.extension.androidauto.MapboxCarMapObserver

class CarMapState(
    lifecycle: LandingScreen?,
    val carMap: MapboxCarMap,
) {
    val observers = mutableSetOf<MapboxCarMapObserver>()
    val startObservers = mutableSetOf<MapboxCarMapObserver>()
    val resumeObservers = mutableSetOf<MapboxCarMapObserver>()
    /**
     * Starts as a default handler. If this is null, resume installs no handler and the map keeps
     * the one it has.
     */
    var gestureHandler: MapboxCarMapGestureHandler? = DefaultMapboxCarMapGestureHandler()
}
