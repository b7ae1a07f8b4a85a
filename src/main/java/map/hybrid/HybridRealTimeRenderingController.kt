/*
 * Turns the current real-time traffic records into colored map lines, groups them by the zoom
 * level from which they should appear, and hands one line layer per zoom level to the overlay
 * manager. EventBus handlers run on the main thread. They start refreshElementsOnMap once both the
 * real-time data and the high-level segment data have been announced, and again on data, segment
 * or color-code updates. The lines are built on Dispatchers.Default, and the code switches back to
 * Main before it touches elements or the listener. The paused and refreshing flags gate each
 * refresh, so a request made while one is running is dropped, not queued.
 */
package map.hybrid

import realtime.RealTimeSubscriptionManager
import configuration.ConfigurationDataSourceUpdatedEvent
import app.insets.AppContext
import app.map.model.MapLine
import app.map.model.MapLineLayer
import app.map.model2.HighLevelSegmentDataSourceAvailableEvent
import app.map.model2.HighLevelSegmentDataSourceUpdatedEvent
import app.map.model2.RealTimeDataOutDatedEvent
import app.map.model2.RealTimeDataSourceAvailableEvent
import app.map.model2.RealTimeDataSourceUpdatedEvent
import app.map.style.MapModeLineLayer
import app.map.style.MapOverlayLayerManager
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.msgcommons.entity.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.segments.repository.HighLevelSegmentRepository
import segments.ZoomMappingProvider

class HybridRealTimeRenderingController(
    var listener: MapOverlayLayerManager?,
    private val mapMode: MapMode
) {
    /**
     * While true, refreshElementsOnMap returns at once, and onRealTimeDataSourceUpdated records
     * pendingRefresh instead of refreshing.
     */
    var paused = false
    /**
     * Set before the background job starts and cleared on Main once the layers are handed over;
     * any refresh request arriving in between returns without effect.
     */
    private var refreshing = false
    /**
     * Set when a real-time update arrives while paused, and cleared when an unpaused update
     * triggers a refresh.
     */
    var pendingRefresh = false
    /**
     * This flag and highLevelDataAvailable are set by sticky events; the first refresh from those
     * handlers waits until both are true, whichever arrives second.
     */
    private var realTimeDataAvailable = false
    private var highLevelDataAvailable = false
    /**
     * Layers already given to the listener, keyed by layer id; this map decides between
     * addLineLayer and upsertLineLayer and is written only inside the Main block.
     */
    val elements: MutableMap<String, MapModeLineLayer> = LinkedHashMap()
    /**
     * SupervisorJob keeps one failing refresh from cancelling the scope; cancelling this job
     * cancels any refresh still running.
     */
    val coroutineContext = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Default + coroutineContext)
    companion object {
        // Returns the rgba of the first configured color code whose index matches, converted with
        // toInt, or null when none matches; callers drop any line that gets null.
        fun getColorForCongestionIndex(index: Int): Int? {
            val congestionColorCodes = AppContext.getInstance().configuration.congestionColorCodes
            for (congestionColorCode in congestionColorCodes) {
                if (congestionColorCode.index == index) {
                    return congestionColorCode.rgba.toInt()
                }
            }
            return null
        }
    }
    fun refreshElementsOnMap() {
        if (paused) return
        if (refreshing) return
        val realTimeSubscriptionManager = RealTimeSubscriptionManager.instance
        // With no records, nothing is drawn and refreshing stays false, so a later event can try
        // again.
        if (realTimeSubscriptionManager.realTimeData.isEmpty()) return
        refreshing = true
        coroutineScope.launch {
            // Maps the start zoom level to the lines shown from that level.
            val zoomAndLines: MutableMap<Int, MutableList<MapLine>> = mutableMapOf()
            val lineLayers = mutableListOf<MapLineLayer>()
            for (data in RealTimeSubscriptionManager.instance.realTimeData) {
                // A valid record yields one line per sub-segment with that sub-segment's own
                // points; each of these lines carries the high-level segment's id.
                val mapLines: List<MapLine>? = if (data.valid) {

                    val segment =
                        HighLevelSegmentRepository.instance.getById(data.highLevelSegmentId)
                    // Falls back to 0 when the repository has no segment for this id.
                    val segmentId = segment?.id ?: 0
                    val list = mutableListOf<MapLine>()

                    for (it in data.segments) {
                        val coords =
                            it.points.map { latLng -> LatLng(latLng.latitude, latLng.longitude) }
                        // The color is looked up by the sub-segment's segmentId; a sub-segment
                        // with no matching color code adds no line.
                        val congestionColor =
                            getColorForCongestionIndex(it.segmentId)
                         congestionColor?.let { color ->
                            list.add(
                                MapLine(
                                    id = segmentId,
                                    color = color,
                                    points = coords,
                                    width = -1.0f,
                                    opacity = 1.0f
                                )
                            )
                        }
                    }
                    // An empty list becomes null, so the record adds nothing to any zoom group.
                    if (list.isNotEmpty()) list else null
                } else {
                    // An invalid record yields at most one line, drawn over the whole segment
                    // geometry and colored by congestionLevel; none if the segment is missing, has
                    // no points or has no color.
                    val segment =
                        HighLevelSegmentRepository.instance.getById(data.highLevelSegmentId)
                    if (segment != null && segment.geoPoints.isNotEmpty()) {
                        val coords = segment.geoPoints.map { latLng ->
                            LatLng(latLng.latitude, latLng.longitude)
                        }
                        val congestionColor =
                            getColorForCongestionIndex(data.congestionLevel)
                        if (congestionColor != null)
                            listOf(
                                MapLine(
                                    id = segment.id,
                                    color = congestionColor,
                                    points = coords,
                                    width = -1.0f,
                                    opacity = 1.0f
                                )
                            )
                        else null
                    } else null
                }

                // group lines by the zoom level from which they are shown
                if (mapLines != null && mapLines.isNotEmpty())
                    for (segment in mapLines) {
                        if (segment == null) continue
                        // Default start zoom is othersStartZoomLevel, or -1 when no zoom mapping
                        // config is loaded.
                        val fromZoom = ZoomMappingProvider.instance.zoomMappingConfig?.othersStartZoomLevel
                            ?: -1

                        // Keeps only the zone mappings whose value lists this line's id.
                        val zoneMappings =
                            ZoomMappingProvider.instance.zoneMappings.filter { (key, value) ->
                                when {
                                    !value.contains(segment.id) -> false
                                    else -> true
                                }
                            }

                        // The last matching key in the map's iteration order wins. For example, if
                        // id 42 is listed under keys 10 and then 12, the line goes to zoom 12; if
                        // it is listed nowhere, it uses fromZoom.
                        val scopedZoom = if (zoneMappings.isNotEmpty())
                            zoneMappings.keys.last()
                        else fromZoom



                        if (zoomAndLines[scopedZoom] == null)
                            zoomAndLines[scopedZoom] = ArrayList()
                        zoomAndLines[scopedZoom]?.add(segment)
                    }
            }

            // One layer per zoom level, with the level in its id, e.g. zoom 12 gives
            // "built_in_realtime_traffic_layer12"; maxZoomLevel is -1.0f.
            for ((fromZoom, lines) in zoomAndLines) {

                val lineLayer =
                    MapLineLayer(
                        id = "built_in_realtime_traffic_layer${fromZoom}",
                        minZoomLevel = fromZoom.toFloat(),
                        maxZoomLevel = -1.0f,
                        lines = lines,
                        listenForClicks = false
                    )
                lineLayers.add(lineLayer)
            }

            withContext(Dispatchers.Main) {
                lineLayers.forEach {

                    // The first time an id appears it is wrapped in a MapModeLineLayer and added,
                    // and later passes upsert the plain layer; a layer whose zoom level gets no
                    // lines in this pass is left untouched.
                    if (elements[it.id] == null) {
                        val overlay = MapModeLineLayer(it, mapMode)
                        elements[it.id] = overlay
                        listener?.addLineLayer(overlay = elements[it.id]!!)
                    } else listener?.upsertLineLayer(it)
                }
                // Cleared inside the Main block, so the next refresh can start only after the
                // listener has the new layers.
                refreshing = false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfigurationDataSourceUpdated(configurationDataSourceUpdatedEvent: ConfigurationDataSourceUpdatedEvent) {
        // Colors come from the configuration, so the lines are rebuilt only when the color codes
        // changed.
        if (configurationDataSourceUpdatedEvent.dataSource.isCongestionColorCodesChanged)
            refreshElementsOnMap()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHighLevelSegmentDataSourceAvailable(highLevelSegmentDataSourceAvailableEventEvent: HighLevelSegmentDataSourceAvailableEvent) {
        highLevelDataAvailable = true
        if (realTimeDataAvailable) refreshElementsOnMap()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHighLevelSegmentDataSourceUpdated(highLevelSegmentDataSourceUpdatedEventEvent: HighLevelSegmentDataSourceUpdatedEvent) {
        // No availability check here; refreshElementsOnMap still returns early when paused,
        // already refreshing, or without data.
        refreshElementsOnMap()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRealTimeDataOutDated(realTimeDataOutDatedEvent: RealTimeDataOutDatedEvent) {
        // Marks the data outdated by asking each existing layer to update its source, without
        // rebuilding any lines.
        for (value in elements.values) {
            value.updateSource()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRealTimeDataSourceAvailable(realTimeDataSourceAvailableEvent: RealTimeDataSourceAvailableEvent) {
        realTimeDataAvailable = true
        if (highLevelDataAvailable) refreshElementsOnMap()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRealTimeDataSourceUpdated(realTimeDataSourceUpdatedEvent: RealTimeDataSourceUpdatedEvent) {
        // An update that arrives while paused only sets pendingRefresh.
        if (!paused) {
            pendingRefresh = false
            refreshElementsOnMap()
        } else pendingRefresh = true
    }
}
