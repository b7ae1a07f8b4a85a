/*
 * Draws a map layer's symbols on a Mapbox style as GeoJSON-backed symbol layers, using one
 * placeholder layer and one final layer whose layer and source ids are derived from the layer id.
 * refresh adds placeholder and locally available images, builds the placeholder layer, then
 * launches a coroutine that loads remote bitmaps off the main thread, adds them to the style and
 * rebuilds the final layer. rebuildLayer turns each symbol into a Feature whose properties (name,
 * image, colors) the layer reads through expressions, and hands the layer to the listener for
 * placement. The visible and active flags are shared by all of these: visible is applied to every
 * rebuilt layer, and active, cleared by stop, blocks later rebuilds and loads. mapboxMap must be
 * set before refresh, because every style call goes through it and does nothing while it is null.
 */
package app.map.style

import androidx.core.content.res.ResourcesCompat
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.map.layers2.BitmapUtils
import app.map.layers2.MapLayerStack
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbolLayer
import app.util.AppUtils
import app.view.util.ViewUtils
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.msgmaps.map.entities.QmicMapSymbolAnchor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements a [SymbolLayer] for a [MapSymbolLayer]. The main responsibilities of this facade are:
 *   - Ensure the visibility of placeholder images until remote images are downloaded.
 *   - Build and add images.
 *   - Build a [SymbolLayer] from the [MapSymbolLayer.mapSymbols].
 *   - Download images for the relevant map symbols if needed.
 *   - Update the [MapSymbolLayer] if needed.
 *   - Allow controlling the visibility of the [SymbolLayerRenderer].
 *   - Cleaning up images and placeholder images from the [MapboxMap].
 */
class SymbolLayerRenderer(
    mapSymbolLayer: MapSymbolLayer,
    private val mapLanguage: MapLanguage,
) : MapOverlay {

    /**
     * Replaced only through setMapSymbolLayerAndRefresh, which rejects a layer with a different
     * layerId.
     */
    var mapSymbolLayer = mapSymbolLayer
    /**
     * True while a load coroutine is running, and reset in its finally block; a job launched
     * during that time skips loading entirely.
     */
    private var pending = false
    /**
     * Latest load coroutine; stop and setMapSymbolLayerAndRefresh cancel it.
     */
    private var imageJob: Job? = null
    /**
     * Receives every built SymbolLayer through placeLayer; while it is null, rebuildLayer adds the
     * source but places no layer.
     */
    var listener: MapLayerStack? = null
    var mapboxMap: MapboxMap? = null
    var isAdded = false
    /**
     * Kept separately from the style so that layers rebuilt after show or hide start with the same
     * visibility.
     */
    private var visible = true
    /**
     * Only stop writes this, setting it to false, after which rebuildLayer returns at once and
     * pending loads add nothing.
     */
    private var active = true

    /**
     * Fixed at construction, and the derived ids stay valid across updates because the layerId may
     * not change; for example, "parking" yields "parking-placeHolder", "parking-resource" and
     * "parking-resource-placeHolder".
     */
    val layerId = mapSymbolLayer.layerId
    private val placeHolderLayerId = "$layerId-placeHolder"
    private val sourceId = "${mapSymbolLayer.layerId}-resource"
    private val placeHolderSourceId = "${mapSymbolLayer.layerId}-resource-placeHolder"

    /**
     * The flag is set first so that a layer built later also starts visible; the safe calls do
     * nothing when the map, style or layer is absent.
     */
    override fun show() {
        visible = true
        mapboxMap?.style?.getLayer(layerId)?.visibility(Visibility.VISIBLE)
        mapboxMap?.style?.getLayer(placeHolderLayerId)
            ?.visibility(Visibility.VISIBLE)
    }

    override fun hide() {
        visible = false
        mapboxMap?.style?.getLayer(layerId)?.visibility(Visibility.NONE)
        mapboxMap?.style?.getLayer(placeHolderLayerId)?.visibility(Visibility.NONE)
    }

    override fun isVisible(): Boolean {
        return visible
    }

    override fun getId(): String {
        return mapSymbolLayer.layerId
    }

    /**
     * removeLayers runs before mapboxMap is cleared because it reaches the style through that map;
     * passing true also drops every symbol's images and placeholder images.
     */
    fun stop() {
        this.removeLayers(true)
        this.active = false
        imageJob?.cancel()
        imageJob = null
        this.mapboxMap = null
        listener = null
    }

    fun refresh() {
        /**
         * For symbols with both a remote image and a placeholder, adds the placeholder images to the
         * map and builds the placeholder [SymbolLayer].
         * Then adds every missing image that is available locally (drawable resource or bitmap)
         * and starts a job that loads the remote ones.
         */
        val immediateImages = mapSymbolLayer.mapSymbols.filter {
            // Only symbols that have both a remote URL and a placeholder drawable trigger the
            // placeholder pass; colorRes is used as a drawable resource id.
            it.image?.imageUrl != null && it.image?.colorRes != null
        }
        if (immediateImages.isNotEmpty()) {
            for (symbol in mapSymbolLayer.mapSymbols) {
                val image = symbol.image

                // Once the pass runs, it covers every symbol that has a colorRes, including
                // symbols without a URL.
                if (image == null || image.colorRes == null) {
                    continue
                }

                val id = "${image.id}-placeHolder"
                val map = mapboxMap ?: continue
                // Placeholders already in the style are not decoded again.
                if (map.style?.getStyleImage(id) == null) {
                    addImage(
                        id,
                        image.colorRes, image.style
                    )
                }
            }

            // This layer's features point at the "-placeHolder" image ids, so symbols show their
            // placeholders until the final layer is built.
            rebuildLayer(true)
        }

        // With no symbols, the final layer is rebuilt from an empty collection, which replaces the
        // previous source and layer, and no loading starts.
        if (mapSymbolLayer.mapSymbols.isEmpty()) {
            rebuildLayer(false)
            return
        }

        // Exceptions thrown while collecting images, adding local ones or launching the job are
        // caught and dropped, so refresh returns normally.
        runCatching {
            val missingImages = findMissingImages()

            // Missing images with a URL go to the loader; those without one come from a resource
            // id or from an in-memory bitmap.
            val downloadableImages = missingImages.filter { it.imageUrl != null }
            val imageInfos = downloadableImages.map { it.toImageInfo() }

            val drawableImages = missingImages.filter { it.imageUrl == null }
            drawableImages.forEach { image ->
                image.resourceId?.let { resourceId ->
                    addImage(image.id, resourceId.toInt(), image.style)
                }
            }

            drawableImages.forEach { image ->
                image.bitmap?.let { bitmap ->
                    mapboxMap?.style?.addImage(image.id, bitmap)
                }
            }

            // The coroutine runs on Main so that style calls stay on the main thread, and only the
            // bitmap loading moves to Default.
            imageJob =
                GlobalScope.launch(Dispatchers.Main) {
                    // Checked when the coroutine starts, so a stopped renderer or a load already
                    // in progress makes this job do nothing.
                    if (active && !pending) {
                        pending = true
                        try {
                        val bitmaps = withContext(Dispatchers.Default) {
                            // Keyed by ImageInfoHolder, with the second element of loadBitmap's
                            // pair as the value; entries whose bitmap is null are skipped below.
                            imageInfos.associate {
                                Pair(
                                    first = it,
                                    second = loadBitmap(it).second,
                                )
                            }
                        }
                        mapboxMap?.getStyle { style ->
                            bitmaps.forEach { entry ->
                                entry.value?.let { bitmap ->
                                    style.addImage(entry.key.id, bitmap)
                                }
                            }
                            // Checked again because stop may have run while the bitmaps were
                            // loading.
                            if (active) {
                                rebuildLayer(placeHolder = false)
                            }
                        }
                        } finally {
                            // The next refresh loads and rebuilds again (new symbols, e.g. a replaced parking).
                            pending = false
                        }
                    }
                }
        }
    }

    /**
     * Builds one feature per symbol and adds the source and layer under the placeholder or final
     * ids. Any existing layer and source with those ids are removed first, so repeated calls
     * replace them instead of failing on duplicate ids.
     */
    internal fun rebuildLayer(placeHolder: Boolean) {
        if (!active) {
            return
        }
        val features = mapSymbolLayer.mapSymbols.map {
            val point = Feature.fromGeometry(
                Point.fromLngLat(it.longitude, it.latitude),
            )
            // Symbols without an image keep a null "image" property.
            var imageId: String? = null
            it.image?.let { image ->
                imageId = if (placeHolder) {
                    "${image.id}-placeHolder"
                } else {
                    image.id
                }
            }

            // Labels are Arabic only for MapLanguage.ARABIC; every other language uses the English
            // name.
            point.addStringProperty(
                "name",
                if (mapLanguage == MapLanguage.ARABIC) {
                    it.nameAr.truncateLabel()
                } else {
                    it.nameEn.truncateLabel()
                },
            )
            point.addNumberProperty(
                "id",
                it.id,
            )
            point.addNumberProperty(
                "type",
                it.type,
            )
            point.addStringProperty(
                "layerId",
                layerId,
            )
            point.addStringProperty(
                "image",
                imageId,
            )

            val defaultTextColor = "#5B5F62"

            // The default color is only used when the layer has no text style at all.
            val layerTextStyle = mapSymbolLayer.textStyle
            // Fallback order: the symbol's own color, then the layer's color, which may itself be
            // null. For example, a symbol without a text style on a layer whose text style has a
            // null color gets a null textColor, not the default.
            val textColor = it.textStyle?.color
                ?: if (layerTextStyle != null) layerTextStyle.color else defaultTextColor
            point.addStringProperty(
                "textColor",
                textColor,
            )

            // Same fallback as the text color, but with no default, so the property may be null.
            val haloColor = it.textStyle?.haloColor ?: mapSymbolLayer.textStyle?.haloColor
            point.addStringProperty(
                "haloColor",
                haloColor,
            )

            point
        }
        val featureCollection = FeatureCollection.fromFeatures(features)
        val theSourceId = if (placeHolder) {
            placeHolderSourceId
        } else {
            sourceId
        }
        val theLayerId = if (placeHolder) {
            placeHolderLayerId
        } else {
            layerId
        }
        // The layer is removed before its source because the layer references that source.
        mapboxMap?.style?.removeStyleLayer(theLayerId)
        mapboxMap?.style?.removeStyleSource(theSourceId)
        val source = GeoJsonSource.Builder(theSourceId)
            .featureCollection(featureCollection)
            .build()
        mapboxMap?.style?.addSource(source)
        // "{image}" and "{name}" are token strings that read the feature properties set above, per
        // feature.
        val symbolLayer = SymbolLayer(theLayerId, theSourceId)
            .visibility(if (visible) Visibility.VISIBLE else Visibility.NONE)
            .iconImage("{image}")
            .textField("{name}")
            .textLineHeight(1.1)
            .textPadding(2.0)
            .textMaxAngle(38.0)
            .textAnchor(TextAnchor.TOP)
            .textMaxWidth(10.0)
            .textColor(Expression.toColor(Expression.get("textColor")))
            .textHaloWidth(1.0)
            .textHaloBlur(0.5)
            .textAllowOverlap(mapSymbolLayer.allowOverlap)
            .iconAllowOverlap(mapSymbolLayer.allowOverlap)
            .iconAnchor(
                if (mapSymbolLayer.anchor == QmicMapSymbolAnchor.BOTTOM) {
                    IconAnchor.BOTTOM
                } else {
                    IconAnchor.CENTER
                },
            )

        // Text size grows linearly with zoom through the stops (9.5→10, 12→12, 14→14, 16→16,
        // 18→18); at zoom 10.75 it is 10 + (1.25 / 2.5) × 2 = 11.
        val textSize = Expression.interpolate {
            linear()
            zoom()
            stop {
                literal(9.5)
                literal(10.0)
            }
            stop {
                literal(12.0)
                literal(12.0)
            }
            stop {
                literal(14.0)
                literal(14.0)
            }
            stop {
                literal(16.0)
                literal(16.0)
            }
            stop {
                literal(18.0)
                literal(18.0)
            }
        }

        symbolLayer.textSize(textSize)

        // The halo color is read per feature, so features whose haloColor is null get no halo
        // color from this expression.
        Expression.get("haloColor")?.let {
            symbolLayer.textHaloColor(Expression.toColor(it))
        }

        // Icon size is set only when the layer defines a scale; otherwise the layer's default size
        // applies.
        val interpolatedScale = mapSymbolLayer.mapIconSizeScale?.let {
            Expression.interpolate(InterpolateBuilderLambda(it))
        }

        interpolatedScale?.let { symbolLayer.iconSize(it) }

        val interpolatedTextOffset = mapSymbolLayer.textOffset?.let {
            Expression.interpolate(InterpolateBuilderLambda(it))
        }

        // Without a configured offset, text is shifted down by 0 ems for bottom-anchored icons, by
        // 0.1 when icons are bottom padded and by 1.2 otherwise, which clears a centered icon.
        if (interpolatedTextOffset != null) {
            symbolLayer.textOffset(interpolatedTextOffset)
        } else {
            symbolLayer.textOffset(
                listOf(
                    0.0,
                    if (mapSymbolLayer.anchor == QmicMapSymbolAnchor.BOTTOM) {
                        0.0
                    } else {
                        if (mapSymbolLayer.iconsAreBottomPadded) {
                            0.1
                        } else {
                            1.2
                        }
                    },
                ),
            )
        }

        // -1 means no bound, and the same holds for maxZoomLevel below.
        if (mapSymbolLayer.minZoomLevel != -1f) {
            symbolLayer.minZoom(mapSymbolLayer.minZoomLevel.toDouble())
        }

        if (mapSymbolLayer.maxZoomLevel != -1f) {
            symbolLayer.maxZoom(mapSymbolLayer.maxZoomLevel.toDouble())
        }

        listener?.placeLayer(mapboxMap, symbolLayer)
    }

    /**
     * Updates the [MapSymbolLayer] with the provided one.
     * This facade will remove the old [SymbolLayer] from [MapboxMap] and rebuild
     * a new [SymbolLayer].
     */
    fun setMapSymbolLayerAndRefresh(
        updatedMapSymbolLayer: MapSymbolLayer,
        mapboxMap: MapboxMap?,
    ) {
        // Layer, source and image ids all derive from the construction-time layerId, so a
        // different id is rejected with IllegalArgumentException.
        if (updatedMapSymbolLayer.layerId != this.mapSymbolLayer.layerId) {
            throw IllegalArgumentException(
                "the new MapSymbolLayer passed to the method setMapSymbolLayerAndRefresh id must be the same as the current one ",
            )
        }
        this.mapboxMap = mapboxMap
        this.mapSymbolLayer = updatedMapSymbolLayer
        this.imageJob?.cancel()
        // Style images are kept (false), so findMissingImages finds the ones still in use and
        // refresh does not load them again.
        removeLayers(false)
        refresh()
    }

    /*
     * Builds a bitmap from a drawable resource and adds it to the map style.
     * [id] the image id
     * [color] the drawable resource id of the image
     * [style] decides the size of the built image
     */
    private fun addImage(
        id: String,
        color: Int,
        style: AnchorPosition?,
    ) {
        // TopAnchor decodes at a fixed 18.75 × 48.5 dp, and OffsetAnchor uses offsetX and offsetY
        // as the width and height in dp; every other style converts the whole drawable through
        // BitmapUtils.toBitmap.
        when (style) {
            is AnchorPosition.TopAnchor -> {
                val width = AppUtils.dpToPx(ConsumerItrafficApp.context, 18.75f)
                val height = AppUtils.dpToPx(ConsumerItrafficApp.context, 48.5f)

                val decodedBitmap =
                    ViewUtils.decodeSampledBitmap(
                        ConsumerItrafficApp.context.resources,
                        color,
                        width.toInt(),
                        height.toInt(),
                    )

                mapboxMap?.style?.addImage(id, decodedBitmap!!)
            }

            is AnchorPosition.OffsetAnchor -> {
                val width = AppUtils.dpToPx(ConsumerItrafficApp.context, style.offsetX)
                val height = AppUtils.dpToPx(ConsumerItrafficApp.context, style.offsetY)

                val decodedBitmap =
                    ViewUtils.decodeSampledBitmap(
                        ConsumerItrafficApp.context.resources,
                        color,
                        width.toInt(),
                        height.toInt(),
                    )

                mapboxMap?.style?.addImage(id, decodedBitmap!!)
            }

            else -> {
                val resources = ConsumerItrafficApp.context.resources
                val bitmap = BitmapUtils.toBitmap(
                    ResourcesCompat.getDrawable(resources, color, null),
                )
                bitmap?.let {
                    mapboxMap?.style?.addImage(id, bitmap)
                }
            }
        }
    }

    /**
     * Both layers and both sources are always removed; with removeStyleImages, each symbol's image
     * and its "-placeHolder" image are removed too, and symbols without an image are skipped.
     */
    private fun removeLayers(removeStyleImages: Boolean) {
        mapboxMap?.style?.removeStyleLayer(layerId)
        mapboxMap?.style?.removeStyleLayer(placeHolderLayerId)

        mapboxMap?.style?.removeStyleSource(sourceId)
        mapboxMap?.style?.removeStyleSource(placeHolderSourceId)

        if (removeStyleImages) {
            mapSymbolLayer.mapSymbols.forEach { symbol ->
                val imageId = symbol.image?.id ?: return@forEach
                mapboxMap?.style?.removeStyleImage(imageId)
                mapboxMap?.style?.removeStyleImage("$imageId-placeHolder")
            }
        }
    }

    /**
     * Finds the images of the map symbols which are missing from the map style (not downloaded/built).
     */
    private fun findMissingImages(): Set<MapIcon> =
        mapSymbolLayer.mapSymbols
            .mapNotNull { it.image }
            .toHashSet()
            .filter { mapboxMap?.style?.getStyleImage(it.id) == null }
            .toHashSet()

    /**
     * Describes one remote image for loadBitmap; width and height, when set, match the dp sizes
     * that addImage uses for the same anchor styles.
     */
    data class ImageInfoHolder(
        val id: String,
        val imageURL: String,
        val placeHolderImage: Int?,
        val width: Float? = null,
        val height: Float? = null,
        val shouldScale: Boolean? = null,
    )

    /**
     * imageUrl!! relies on refresh calling this only on images filtered to a non-null URL. Center
     * and Bottom anchors set only shouldScale (false and true), and any other style leaves the
     * size and scaling unset.
     */
    private fun MapIcon.toImageInfo(): ImageInfoHolder =
        when (val s = this.style) {
            is AnchorPosition.TopAnchor -> {
                ImageInfoHolder(
                    id = this.id,
                    imageURL = this.imageUrl!!,
                    placeHolderImage = this.colorRes,
                    width = 18.75f,
                    height = 48.5f,
                )
            }
            is AnchorPosition.OffsetAnchor -> {
                ImageInfoHolder(
                    id = this.id,
                    imageURL = this.imageUrl!!,
                    placeHolderImage = this.colorRes,
                    width = s.offsetX,
                    height = s.offsetY,
                )
            }

            is AnchorPosition.CenterAnchor -> {
                ImageInfoHolder(
                    id = this.id,
                    imageURL = this.imageUrl!!,
                    placeHolderImage = this.colorRes,
                    shouldScale = false,
                )
            }

            is AnchorPosition.BottomAnchor -> {
                ImageInfoHolder(
                    id = this.id,
                    imageURL = this.imageUrl!!,
                    placeHolderImage = this.colorRes,
                    shouldScale = true,
                )
            }

            else -> {
                ImageInfoHolder(
                    id = this.id,
                    imageURL = this.imageUrl!!,
                    placeHolderImage = this.colorRes,
                )
            }
        }

    companion object {
        /**
         * Null passes through unchanged. A name longer than 28 characters keeps its first 26
         * characters plus "...", so a 40-character name becomes 29 characters.
         */
        private fun String?.truncateLabel(): String? {
            this ?: return this
            return if (this.length > 28) {
                this.substring(0..25) + "..."
            } else {
                this
            }
        }
    }
}
