/*
 * Handles a station picked from the lower list: logs the tap to analytics, lets the activity
 * select the station, then, if a map fragment exists, flies it to the station's coordinates.
 */
package app.solveria.map

import app.analytics.AnalyticsTracker
import app.map.CameraAnimationConfig
import com.zendanex.itraffic.solveria.entities.MetroStationContainer
import com.zendanex.itraffic.solveria.ui.SolveRiaActivity
import com.zendanex.msgcommons.entity.LatLng

class MetroStationSelectedHandler(val activity: SolveRiaActivity): (MetroStationContainer) -> Unit {
    override fun invoke(selectedStation: MetroStationContainer) {
        AnalyticsTracker.instance.trackMetroStationTap("Lower List",selectedStation.station)
        activity.onStationSelected(selectedStation)
        activity.getMapFragment()?.flyToWithCallback(LatLng(selectedStation.station.latitude, selectedStation.station.longitude), 11.5, CameraAnimationConfig(2000))
    }
}
