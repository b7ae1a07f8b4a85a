/*
 * Loads the cycling route GeoJSON into the activity, lets it add the route source once the map is
 * also loaded, and builds a list of the Point features nearest the user. Parsing and list building
 * run on the caller's context. Flag changes, the source add and RecyclerView setup switch to the
 * main thread. A tap on a list entry logs analytics, shows the midpoint and moves the map to it.
 */
package cycling

import app.analytics.AnalyticsTracker
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.zendanex.itraffic.cycling.entities.MidpointCycling
import com.zendanex.itraffic.cycling.ui.CyclingActivity
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.msgcommons.entity.LatLng
import ui.picker.SpaceItemDecoration
import app.config3.DescriptorRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.location.LocationHolder
import app.util2.MapUtils
import app.util.AppUtils

class LoadDataRoutine(private val activity: CyclingActivity) {

    suspend fun run() {
        // The collection is parsed and stored before routeReady becomes true below, so
        // routeFeatures is already set whenever the source can be added.
        activity.routeFeatures = DescriptorRepository.cyclingDescriptor.geoJson
            .let { FeatureCollection.fromJson(it) }

        withContext(Dispatchers.Main) {
            activity.routeReady = true
            // The source is added only if mapLoaded is also true. If the map is still loading,
            // this block does nothing and routeReady simply stays set.
            synchronized(activity) {
                if (activity.mapLoaded && activity.routeReady) {
                    activity.addRouteSource()
                }
            }
        }

        activity.midpoints = activity.routeFeatures
            ?.features()
            ?.mapNotNull { feature ->
                val geometry = feature.geometry()
                // Only Point features become list entries, and any other geometry is dropped. A
                // missing id or length becomes 0, and a missing or unreadable name becomes an
                // empty string.
                if (geometry !is Point) return@mapNotNull null

                val id = MapUtils.getNumberPropertyOrNull(feature, "id") ?: 0
                val nameAr = try { feature.getStringProperty("name_ar") } catch (_: Exception) { null } ?: ""
                val nameEn = try { feature.getStringProperty("name_en") } catch (_: Exception) { null } ?: ""
                val lengthInMeters = MapUtils.getNumberPropertyOrNull(feature, "length_in_m") ?: 0
                MidpointCycling(
                    id = id,
                    nameAr = nameAr,
                    nameEn = nameEn,
                    location = LatLng(geometry.latitude(), geometry.longitude()),
                    lengthMeters = lengthInMeters
                )
            }
            ?.sortedBy {
                // Entries are sorted by ascending distance from the user, and sortedBy puts null
                // distances first. take then keeps at most 15, so 40 points leave the 15 closest.
                val dist = NavigationUtils.distanceToEntity(it.location)
                dist
            }
            ?.take(15)


        withContext(Dispatchers.Main) {
            // Without a known location nothing below runs, so the list gets no adapter even though
            // midpoints was computed.
            val location = LocationHolder.location ?: return@withContext

            with(activity.getBinding().recyclerView) {
                // This check stops a second spacing decoration from being added when run is called
                // again.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpaceItemDecoration(AppUtils.dpToPx(activity, 16).toInt()))
                }
            }

            activity.midpoints?.let { midpoints ->
                activity.getBinding().recyclerView.adapter =
                    RouteListAdapter(midpoints) { midpoint ->
                        AnalyticsTracker.trackCyclingPathTap("lower list", midpoint)
                        activity.showMidpoint(midpoint)
                        activity.getMapFragment()?.flyTo(midpoint.location, 11.5, 2000)
                    }
            }
        }
    }
}
