/*
 * Offline search source of cycling points, filled once in the background from the cycling
 * descriptor's GeoJSON. The init block starts a GlobalScope coroutine that turns each Point
 * feature into a MidpointCycling, sorts the points by distance with CyclingLocationComparator and
 * maps them to Destinations. loadResults returns whatever list is current, so it yields an empty
 * list until that coroutine has assigned the result.
 */
package app.search3

import app.config3.DescriptorRepository
import app.search4.OfflineSearchDataSource
import app.util2.MapUtils
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.zendanex.itraffic.cycling.entities.MidpointCycling
import com.zendanex.itraffic.utils.DestinationFactories
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.LatLng
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object CyclingSearchDataSource: OfflineSearchDataSource() {

    /**
     * Starts empty and is replaced as a whole by the loading coroutine rather than mutated.
     */
    private var cyclingPoints: List<Destination> = listOf()

    override fun loadResults(): List<Destination> {
        return cyclingPoints
    }

    init {
        // The Deferred is never awaited, so neither init nor loadResults waits for this work.
        GlobalScope.async {
            // A null collection or feature list at any step falls through to an empty list.
            cyclingPoints = FeatureCollection
                .fromJson(DescriptorRepository.cyclingDescriptor.geoJson)?.features()?.mapNotNull { feature ->
                    return@mapNotNull if (feature.geometry() is Point) {
                        MidpointCycling(
                            MapUtils.getNumberPropertyOrNull(feature, "id")?.toInt() ?: 0,
                            try {
                                feature.getStringProperty("name_ar")
                            } catch (ignored: Exception) {
                                null
                            } ?: "",
                            try {
                                feature.getStringProperty("name_en")
                            } catch (ignored: Exception) {
                                null
                            } ?: "",
                            LatLng(
                                (feature.geometry() as Point).latitude(),
                                (feature.geometry() as Point).longitude()
                            ),
                            MapUtils.getNumberPropertyOrNull(feature, "length_in_m")?.toInt() ?: 0
                        )
                    } else {
                        null
                    }
                }?.sortedWith(CyclingLocationComparator())?.map { r ->
                    DestinationFactories.factory.fromMidpointCycling(r, (NavigationUtils.distanceToEntity(r.location) ?: -1).toInt())
                } ?: listOf()
        }
    }
}
