/*
 * Forwards each compass heading, widened to a double, to the provider's location consumer as a
 * bearing; a null consumer drops it.
 */
package app.geo.listeners

import app.map.layers2.CompassHeadingSensor
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer

// CompassHeadingSensor Listener
class CompassListener(val owner: LocationCameraFollower.FollowLocationProvider) : CompassHeadingSensor.Listener {
    override fun onCompassChanged(heading: Float) {
        owner.consumer?.onBearingUpdated(*doubleArrayOf(heading.toDouble()))
    }
}
