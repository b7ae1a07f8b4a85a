/*
 * Turns the destinations a subclass supplies into one clickable symbol layer, and groups them
 * under shared icons by symbol key. Attach and detach add and remove this object as a map click
 * listener. A click queries the rendered features in a chain of up to three layers: the layer
 * named by getLayerName, then symbolLayerId, then getSymbolLayerId. It stops at the first
 * destination found and passes it to onClicked. Attach works only once the fragment with
 * mapFragmentId exists and has a map; otherwise no listener is added.
 */
package app.maplayers2

import androidx.fragment.app.FragmentManager
import app.map.MapFragment
import app.map.layers3.MiscPoisSource
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapIconScale
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.map.model.MapSymbolTextStyle
import app.map.model.TimestampedValue
import app.stadium.model.MapPin
import com.mapbox.geojson.Point
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.zendanex.itraffic.msgmaps.map.entities.QmicMapSymbolAnchor
import com.zendanex.msgcommons.entity.Destination
import java.io.Serializable

abstract class SymbolLayerBase(
    fragmentManager: FragmentManager,
    mapFragmentId: String,
    @get:JvmName("symbolLayerIdOrNull")
    protected val symbolLayerId: String?,
    useLocationModel: Boolean = false,
    protected val allowOverlap: Boolean,
    protected val onClicked: (detail: Destination) -> Unit
) : MapFragmentHolder(fragmentManager, mapFragmentId), OnMapClickListener {

    /**
     * This is built once during construction, using the id that getSourceId returns at that time.
     */
    protected val source = MiscPoisSource(fragmentManager, mapFragmentId, getSourceId())
    abstract fun getFeatures(): Collection<Destination>
    abstract fun getOverlays(): Collection<MapPin>
    abstract fun getSourceId(): String
    abstract fun getIdPrefix(): String
    abstract fun getLabel(destination: Destination): String?
    abstract fun getSymbolKey(destination: Destination): String?
    abstract fun getSymbolLayerId(): String

    /**
     * Each pair holds a stop key and an [x, y] text offset in which x stays 0. With the location
     * model, y rises from 1.8 at stop 6 to 6 at stop 18. Without it, y rises from 1.1 to 9. These
     * feed the step scale of the layer.
     */
    private val textStops = if (useLocationModel) listOf(
        TimestampedValue(6, arrayOf<Any>(0f, 1.8)),
        TimestampedValue(8, arrayOf<Any>(0f, 2)),
        TimestampedValue(12, arrayOf<Any>(0f, 3)),
        TimestampedValue(14, arrayOf<Any>(0f, 3.5)),
        TimestampedValue(16, arrayOf<Any>(0f, 4)),
        TimestampedValue(18, arrayOf<Any>(0f, 6))
    ) else listOf(
        TimestampedValue(6, arrayOf<Any>(0f, 1.1)),
        TimestampedValue(8, arrayOf<Any>(0f, 1.2)),
        TimestampedValue(12, arrayOf<Any>(0f, 2)),
        TimestampedValue(14, arrayOf<Any>(0f, 3)),
        TimestampedValue(16, arrayOf<Any>(0f, 6)),
        TimestampedValue(18, arrayOf<Any>(0f, 9))
    )
    /**
     * These are icon size stops that buildLayers interpolates with base 1.5. Without the location
     * model there are only two: 0.57 at 8 and 6 at 18.
     */
    private val iconStops = if (useLocationModel) listOf(
        TimestampedValue(2, 0.25),
        TimestampedValue(4, 0.5),
        TimestampedValue(6, 0.75),
        TimestampedValue(8, 0.9),
        TimestampedValue(10, 1.1),
        TimestampedValue(14, 1.3),
        TimestampedValue(18, 2.0),
        TimestampedValue(20, 4.0)
    ) else listOf(
        TimestampedValue(8, 0.57),
        TimestampedValue(18, 6)
    )

    /**
     * This holds one icon per distinct symbol key, in insertion order. It is never cleared, so
     * icons stay in it across calls to buildLayers.
     */
    private val groups = LinkedHashSet<MapIcon>()

    final override fun buildLayers(): List<MapSymbolLayer> {
        val symbols = mutableListOf<MapSymbol>()
        for (destination in getFeatures()) {
            val id = destination.destinationId
            val imageUrl = getSymbolKey(destination)
            val symbolUserDataId = "${getIdPrefix()}${id}"
            // The icon is looked up by a linear search on the key. When a new key appears, the
            // icon takes the symbol id of the first destination that used it. For example, with
            // prefix "p", destinations 5 and 9 that both have key "a" share one icon with id "p5".
            var mapIcon = groups.firstOrNull { it.imageUrl == imageUrl }
            if (mapIcon == null && imageUrl != null) {
                mapIcon = MapIcon(
                    symbolUserDataId,
                    null,
                    imageUrl,
                    AnchorPosition.BottomAnchor()
                )
                groups.add(mapIcon)
            }
            // A destination whose getSymbolKey returns null never gets an icon, so it is left out
            // of the layer.
            if (mapIcon != null) {
                // The same label goes into both name fields. The destination itself is carried as
                // the payload of the symbol.
                symbols.add(
                    MapSymbol(
                        id = id,
                        null,
                        nameEn = getLabel(destination),
                        nameAr = getLabel(destination),
                        latitude = destination.location.latitude,
                        longitude = destination.location.longitude,
                        image = mapIcon,
                        payload = destination,
                        textStyle = MapSymbolTextStyle(
                            "#000000",
                            "#FFFFFF"
                        )
                    )
                )
            }
        }
        // Exactly one layer is returned. Symbols pass through a hash set, so any that are equal
        // collapse into one. Symbols are shown from minimum zoom 6, and the layer listens for
        // clicks.
        return listOf(
            MapSymbolLayer(
                layerId = getLayerName(),
                mapSymbols = symbols.toHashSet(),
                minZoomLevel = 6f,
                listenForClicks = true,
                allowOverlap = allowOverlap,
                anchor = QmicMapSymbolAnchor.CENTER,
                mapIconSizeScale = MapIconScale.InterpolatedIconScale(iconStops, base = 1.5),
                textOffset = MapIconScale.StepIconScale(textStops)
            )
        )
    }

    /**
     * The listener is removed only if the fragment and its map still exist. If they are gone, only
     * the bus unregistration takes effect.
     */
    final override fun detach() {
        super.detach()
        (fragmentManager.get()?.findFragmentByTag(mapFragmentId) as MapFragment?)?.let { f ->
            f.mapboxMap?.let { it.removeOnMapClickListener(this) }
        }
    }

    final override fun attach() {
        super.attach()
        (fragmentManager.get()?.findFragmentByTag(mapFragmentId) as MapFragment?)?.let { f ->
            f.mapboxMap?.let { it.addOnMapClickListener(this) }
        }
    }

    /**
     * Queries this layer first; if nothing matches, falls back to [symbolLayerId] and then to
     * [getSymbolLayerId], reporting the first destination found to [onClicked].
     */
    final override fun onMapClick(point: Point): Boolean {
        (fragmentManager.get()?.findFragmentByTag(mapFragmentId) as MapFragment?)?.let { f ->
            f.mapboxMap?.apply {
                // With no style or style layers loaded there is nothing to query. The click is
                // left unhandled.
                if (style == null || style?.styleLayers == null) {
                    return false
                }

                // The screen pixel is computed once and reused by all three queries in the chain.
                val pixel = this.pixelForCoordinate(point)
                // This handles the result of the first query. The annotation makes the lambda
                // Serializable, which the cast done for MapClickCallback needs.
                val locationCallback: (Destination?) -> Unit = @JvmSerializableLambda { location ->
                    if (location == null) {
                        val fallbackCallback: (Destination?) -> Unit = { fallback ->
                            if (fallback == null) {
                                // This is the last stage of the chain. A null result here is
                                // dropped and onClicked is not called.
                                val onFound: (Destination?) -> Unit = { found ->
                                    if (found != null) {
                                        onClicked(found)
                                    }
                                }
                                // If no style layer has the id from getSymbolLayerId, the chain
                                // ends with no destination.
                                style?.styleLayers?.let { layers ->
                                    val loc = layers.map { it.id }.filter { it == getSymbolLayerId() }
                                    if (loc.isEmpty()) {
                                        onFound(null)
                                    } else {
                                        // Whatever this callback yields is cast to Destination?. A
                                        // non-null value of another type would throw a
                                        // ClassCastException at the cast.
                                        queryRenderedFeatures(
                                            RenderedQueryGeometry(pixel),
                                            RenderedQueryOptions(loc, null),
                                            SearchResultCallback { onFound(it as Destination?) }
                                        )
                                    }
                                }
                            } else {
                                onClicked(fallback)
                            }
                        }
                        // This is the second stage. If symbolLayerId is null or no such layer is
                        // in the style, control goes straight to the third stage.
                        style?.styleLayers?.let { layers ->
                            val id = symbolLayerId
                            if (id == null) {
                                fallbackCallback(null)
                            } else {
                                val loc = layers.map { it.id }.filter { it == id }
                                if (loc.isEmpty()) {
                                    fallbackCallback(null)
                                } else {
                                    queryRenderedFeatures(
                                        RenderedQueryGeometry(pixel),
                                        RenderedQueryOptions(loc, null),
                                        FeatureQueryCallback(this@SymbolLayerBase, fallbackCallback)
                                    )
                                }
                            }
                        }
                    } else {
                        onClicked(location)
                    }
                }
                // This is the first stage. If the layer named by getLayerName is not in the style,
                // no query runs, so neither fallback stage is reached.
                style?.styleLayers?.let { layers ->
                    val loc = layers.map { it.id }.filter { it == getLayerName() }
                    if (loc.isNotEmpty()) {
                        // MapClickCallback matches the numeric "id" property of the top feature
                        // against getFeatures. It sets the distance of the match from the current
                        // location, then invokes locationCallback with the match or null.
                        queryRenderedFeatures(
                            RenderedQueryGeometry(pixel),
                            RenderedQueryOptions(loc, null),
                            MapClickCallback(this@SymbolLayerBase, locationCallback as Serializable)
                        )
                    }
                }
            }
        }
        // This always returns false, so the click is never consumed and still reaches any other
        // map click listeners.
        return false
    }
}
