// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.PuckBearingSource

/**
 * Takes fixes from the provider it is given and reports them as the indicator's position and
 * bearing while enabled (no puck is drawn).
 */
class LocationComponentPlugin2 : LocationConsumer {
    val settings = LocationComponentSettings()
    var puckBearingSource = PuckBearingSource.HEADING
    var puckBearingEnabled = false
    var lastPosition: Point? = null
        private set
    private var provider: LocationProvider? = null
    private val positionListeners = mutableListOf<OnIndicatorPositionChangedListener>()
    private val bearingListeners = mutableListOf<OnIndicatorBearingChangedListener>()

    fun updateSettings(block: LocationComponentSettings.() -> Unit) = settings.block()

    fun setLocationProvider(locationProvider: LocationProvider) {
        provider?.unRegisterLocationConsumer(this)
        provider = locationProvider
        locationProvider.registerLocationConsumer(this)
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners += listener
    }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners -= listener
    }

    fun addOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) {
        bearingListeners += listener
    }

    fun removeOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) {
        bearingListeners -= listener
    }

    override fun onLocationUpdated(vararg location: Point) {
        val point = location.lastOrNull() ?: return
        lastPosition = point
        if (settings.enabled) positionListeners.toList().forEach { it.onIndicatorPositionChanged(point) }
    }

    override fun onBearingUpdated(vararg bearing: Double) {
        val value = bearing.lastOrNull() ?: return
        if (settings.enabled && puckBearingEnabled) bearingListeners.toList().forEach { it.onIndicatorBearingChanged(value) }
    }
}
