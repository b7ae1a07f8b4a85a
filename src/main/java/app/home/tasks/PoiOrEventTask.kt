package app.home.tasks

import app.config3.DescriptorRepository
import app.location.LocationHolder
import app.map.CameraAnimationConfig
import app.stadium.menu.StadiumMenuStore
import app.util2.MapUtils
import com.posthog.PostHogEvent
import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.itraffic.utils.DestinationFactories
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.GeoPoint

/**
 * Runnable whose meaning depends on kind: 0 opens a destination on the home map; other kinds do
 * nothing.
 */
class PoiOrEventTask(private val target: Any, private val kind: Int, private val argument: Any) : Runnable
{
    override fun run()
    {
        when (kind)
        {
            0 ->
            {
                val fragment = argument as HomeFragment
                val destination = target as Destination
                val destinationId = destination.destinationId
                val poiIdMap = DescriptorRepository.loadStadiumDescriptor().stadiumPoiIdMap
                // Destinations whose id is a key in the stadium POI map are shown from the stadium
                // menu data instead of going through selectDestination.
                if (poiIdMap != null && poiIdMap.containsKey(destinationId.toString()))
                {
                    val stadiumId = DescriptorRepository.loadStadiumDescriptor().stadiumPoiIdMap?.get(destination.destinationId.toString())
                    if (stadiumId != null)
                    {
                        // If no menu item has this stadium id, nothing is shown and there is no
                        // fallback to selectDestination.
                        val stadiumInfo = StadiumMenuStore.getItems()?.firstOrNull { it.info.id == stadiumId }?.info
                        if (stadiumInfo != null)
                        {
                            fragment.getMapFragment()?.flyToWithCallback(stadiumInfo.location.toEntity(), 14.0, CameraAnimationConfig(1500))
                            val achieved = stadiumInfo.location.let { GeoPoint(it.latitude, it.longitude) }
                            // The distance is measured from the current location to the stadium's
                            // own coordinates.
                            val distanceMeteres = MapUtils.distanceToGeoPoint(LocationHolder.currentLocation, achieved)
                            fragment.locatable = DestinationFactories.factory.fromStadiumInfo(stadiumInfo, distanceMeteres)
                            fragment.showSelectedDestination(true)
                        }
                    }
                }
                else
                {
                    HomeFragment.selectDestination(fragment, destination, 6)
                }
            }
            else -> Unit
        }
    }
}
