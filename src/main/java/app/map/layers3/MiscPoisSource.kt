/*
 * Turns a collection of map pins into a GeoJSON source and adds it to the style of the map held by
 * a fragment found by tag. Features are built in a GlobalScope coroutine. Work then switches to
 * the main dispatcher to build the source and add it. The sourceAdded flag is the only shared
 * state. After the first non-empty call, every later call returns at once.
 */
package app.map.layers3

import androidx.fragment.app.FragmentManager
import app.logging.AppLogger
import app.map.MapFragment
import app.stadium.model.MapPin
import com.google.gson.Gson
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MiscPoisSource(
    private val fragmentManager: FragmentManager,
    private val mapFragmentId: String,
    private val sourceName: String
) {

    /**
     * Set synchronously right after the coroutine is launched, so a second call returns at once
     * even while the first is still building features, and even if it carries different pins.
     */
    private var sourceAdded = false

    fun addFeatures(mapPins: Collection<MapPin>) {
        if (sourceAdded) return
        // An empty collection returns before the flag is set, so a later call with pins can still
        // add the source.
        if (mapPins.isEmpty()) return

        GlobalScope.launch {
            val features: MutableList<Feature> = ArrayList(mapPins.size)
            mapPins.forEach { mapPin ->
                val feature = Feature.fromGeometry(
                    Point.fromLngLat(
                        mapPin.location.longitude, mapPin.location.latitude
                    )
                ).apply {
                    // parentPoiId becomes the numeric id, and a name property is only added when
                    // the pin has a description.
                    addNumberProperty("id", mapPin.parentPoiId)
                    if (mapPin.description != null) {
                        addStringProperty("name", mapPin.description)
                    }
                    addStringProperty("zoomLevel", "10")
                    addStringProperty("icon", mapPin.rawType)
                    // The whole pin is embedded as a Gson JSON tree under the object property.
                    addProperty("object", Gson().toJsonTree(mapPin))
                }
                features.add(feature)
            }
            val featureCollection: FeatureCollection = FeatureCollection.fromFeatures(features)
            // The feature list above was built on the coroutine's default dispatcher; building and
            // adding the source happen on the main dispatcher.
            withContext(Dispatchers.Main) {
                val geoJsonSource: GeoJsonSource =
                    GeoJsonSource.Builder(sourceName)
                        .featureCollection(
                            featureCollection
                        ).build()
                // If no fragment has that tag, or the map or its style is null, nothing is added
                // and no error is logged.
                val map: MapboxMap? = (fragmentManager.findFragmentByTag(mapFragmentId) as MapFragment?)?.mapboxMap
                map?.getStyle()?.let { nnStyle ->
                    try {
                        nnStyle.addSource(geoJsonSource)
                    } catch (e: Exception) {
                        AppLogger.logException("map.addSource Exception", e)
                    }
                }
            }
        }
        sourceAdded = true
    }

}
