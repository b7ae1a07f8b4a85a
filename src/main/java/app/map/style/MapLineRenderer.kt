/*
 * Draws a `MapLineLayer`'s lines as one line layer backed by a GeoJSON source. `updateSource`
 * first gathers the distinct colors, opacities and widths into index lists. It then tags each line
 * feature with its positions in those lists, and the layer's match expressions map the positions
 * back to real values. When the source is missing or the lists changed, the layer and source are
 * removed, recreated and handed to `listener` for placement; otherwise only the feature data is
 * swapped. `map` must be set for any style work to happen.
 */
package app.map.style

import app.map.layers2.MapLayerStack
import app.map.model.MapLine
import app.map.model.MapLineLayer
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs

open class MapLineRenderer(
    var mapLineLayer: MapLineLayer,

    ) : MapOverlay {
    /**
     * While this is null, every style operation below is skipped.
     */
    var map: MapboxMap? = null
    var listener: MapLayerStack? = null
    var isAdded = false
    var isEnabled = true

    protected var needsRebuild = false

    private var initialized: Boolean

    protected var visible = true

    /**
     * A feature's "color", "opacity" and "width" properties hold positions in these lists, not the
     * values themselves.
     */
    protected var colors = listOf<Int>()
    internal var opacities = listOf<Float>()
    protected var widths = listOf<Float>()

    val layerId = mapLineLayer.id

    override fun getId(): String = mapLineLayer.id

    protected val sourceId = layerId + "-resource"

    init {
        initialized = true
    }

    override fun isVisible(): Boolean {
        return visible
    }


    /**
     * The flag is kept as well, so a layer recreated later by `createLayer` also starts hidden.
     */
    override fun hide() {
        visible = false
        map?.style?.let {
            it.getLayer(layerId)?.visibility(Visibility.NONE)
        }
    }


    /**
     * This is serialized per instance because it replaces the index lists and mutates the style.
     */
    @Synchronized
    fun updateSource() {
        // `syncIndexLists` must run before `buildLineData` so the indices refer to the current
        // lists; its result becomes `this` inside `with`.
        with(syncIndexLists()) {
            val featureCollection = FeatureCollection.fromFeatures(buildFeatures(buildLineData()))
            val source =
                map?.style?.let { style ->
                    style.getSourceAs<GeoJsonSource>(sourceId)
                }
            // The source and layer are rebuilt when missing or when the index lists changed.
            val shouldRegenerate = source == null || this
            if (shouldRegenerate) {
                // The layer is removed before the source it references.
                map?.style?.removeStyleLayer(layerId)
                map?.style?.removeStyleSource(sourceId)
                map?.style?.addSource(GeoJsonSource.Builder(sourceId).featureCollection(featureCollection).build())
                val layer = createLayer()
                // A zoom level of -1 means no limit is set.
                mapLineLayer.minZoomLevel.takeIf { it != -1f }?.let {
                    layer.minZoom(it.toDouble())
                }
                mapLineLayer.maxZoomLevel.takeIf { it != -1f }?.let {
                    layer.maxZoom(it.toDouble())
                }
                // The new layer reaches the map only through the listener; with no listener, the
                // source exists but no layer is added.
                listener?.placeLayer(map, layer)

            } else {
                // The index lists are unchanged, so the existing layer's expressions still fit and
                // only the features are replaced.
                source?.featureCollection(featureCollection)
            }
        }

    }

    protected open fun createLayer(): LineLayer =
        lineLayer(layerId, sourceId) {
            lineCap(LineCap.ROUND)
            visibility(if (visible) Visibility.VISIBLE else Visibility.NONE)
            lineColor(colorExpression())
            lineWidth(widthExpression())
            // Opacity is matched on the feature's integer index, and any unmatched index falls
            // back to 1.0.
            if (opacities.isNotEmpty()) lineOpacity(
                Expression.match {
                    get(OpacityKeyExpression)
                    opacities.forEachIndexed { i, it ->
                        literal(i.toLong())
                        literal(it.toDouble())
                    }
                    literal(1.0)
                }
            )
        }

    /**
     * For example, with colors = [0xFF3366], index 0 gives rgb(255, 51, 102); the alpha byte is
     * dropped, and unknown indices or an empty list give black.
     */
    protected fun colorExpression() =
        if (colors.isEmpty()) Expression.rgb(0.0, 0.0, 0.0) else Expression.match {
            get(ColorKeyExpression)
            colors.forEachIndexed { i, it ->
                literal(i.toDouble())
                rgb(
                    (it shr 16 and 0xff).toDouble(),
                    (it shr 8 and 0xff).toDouble(),
                    (it and 0xff).toDouble()
                )
            }
            rgb(0.0, 0.0, 0.0)
        }

    /**
     * Any width index with no matching entry falls back to 3.0.
     */
    protected open fun widthExpression() =
        Expression.match {
            get("width")
            widths.forEachIndexed { i, it ->
                stop {
                    literal(i.toLong())
                    literal(it.toDouble())
                }
            }
            literal(3.0)
        }

    /**
     * Each line becomes a LineString feature built in longitude-then-latitude order, carrying the
     * id, the three indices and this layer's id.
     */
    private fun buildFeatures(processedLines: ArrayList<processedLine>) = let {
        val features = mutableListOf<Feature>()
        processedLines.map {
            val line =
                it.mapLine.points.map {
                    Point.fromLngLat(
                        it.longitude,
                        it.latitude
                    )
                }
            val feature = Feature.fromGeometry(LineString.fromLngLats(line))
            feature.addNumberProperty("id", it.mapLine.id)
            feature.addNumberProperty("color", it.colorIndex)
            feature.addNumberProperty("opacity", it.opacityInex)
            feature.addNumberProperty("width", it.widthIndex)
            feature.addStringProperty("layerId", layerId)
            features += feature
        }
        features
    }

    // Returns true when the distinct colors, opacities or widths changed and the lists were replaced.
    protected open fun syncIndexLists(): Boolean =
        let {
            // Sets are insertion-ordered, so each list keeps first-seen order; for example, lines
            // colored red, blue, red give [red, blue]. The comparison is done as sets, so order
            // alone never triggers a rebuild.
            val colorList = mutableSetOf<Int>()
            val opacityList = mutableSetOf<Float>()
            val widthList = mutableSetOf<Float>()
            mapLineLayer.lines.forEach {
                colorList.add(it.color)
                opacityList.add(it.opacity)
                widthList.add(it.width)
            }
            // On a first call with no lines, all sets equal the empty lists, so the result is
            // false.
            if (colors.toHashSet() != colorList || opacities.toHashSet() != opacityList || widths.toHashSet() != widthList) {
                colors = colorList.toList()
                opacities = opacityList.toList()
                widths = widthList.toList()
                true
            } else {
                false
            }
        }

    /**
     * `indexOf` yields -1 for a value missing from its list, which matches no branch and so takes
     * the expression's default.
     */
    private fun buildLineData() =
        let {
            val processedLines: ArrayList<processedLine> = ArrayList(mapLineLayer.lines.size)
            mapLineLayer.lines.forEach { mapLine ->
                val colorIndex: Int = colors.indexOf(mapLine.color)
                val opacityIndex: Int = opacities.indexOf(mapLine.opacity)
                val widthIndex: Int = widths.indexOf(mapLine.width)
                processedLines.add(
                    processedLine(
                        mapLine, colorIndex, widthIndex, opacityIndex
                    )
                )
            }
            processedLines
        }


    override fun show() {
        visible = true
        map?.style?.let { style ->
            style.getLayer(layerId)?.visibility(Visibility.VISIBLE)
        }
    }

    /**
     * Pairs a line with its color, width and opacity positions; the constructor order puts width
     * before opacity.
     */
    data class processedLine(
        val mapLine: MapLine,
        val colorIndex: Int,
        val widthIndex: Int,
        val opacityInex: Int,

        )

    /**
     * The index lists are kept, but the next `updateSource` rebuilds anyway because the source is
     * gone.
     */
    fun removeFromStyle() {
        map?.style?.removeStyleLayer(layerId)
        map?.style?.removeStyleSource(sourceId)
    }

}
