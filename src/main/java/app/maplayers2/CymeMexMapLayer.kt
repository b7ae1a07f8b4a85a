/*
 * Draws crowd-sourced reports from CymeMexReportStore as symbols on one map layer, with one icon
 * per report sub-category, built from a URL and cached. The layer is on the event bus only between
 * attach and detach. The sticky availability event renders at once, while the update event renders
 * only when the report ids have changed. reports holds the snapshot that this id check compares
 * against. Subclasses can resize the icons and move the zoom threshold through the open getters.
 */
package app.maplayers2

import androidx.fragment.app.FragmentManager
import app.events.parsers.GeofenceUpdater
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.util.AppUtils
import app.stores.CymeMexCategoryStore
import app.stores.CymeMexReportStore
import com.zendanex.itraffic.entity.CymeMexReport
import com.zendanex.itraffic.entity.CymeMexSubCategory
import com.zendanex.itraffic.msgmaps.map.entities.QmicMapSymbolAnchor
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.data.ReportCache
import app.data.ReportMapper

open class CymeMexMapLayer(fm: FragmentManager, mapFragmentId: String) :
    MapFragmentHolder(fm, mapFragmentId) {
    var reports: Collection<CymeMexReport> = emptyList()
    override fun getLayerName(): String = "CROWD_SOURCE_MAP_LAYER_ID"
    /**
     * Searched by id on each lookup, so each sub-category's icon is built once per layer instance.
     */
    val iconCache = LinkedHashSet<MapIcon>()


    /**
     * Returns the icon of the report's sub-category, creating and caching it on first use.
     */
    private fun getIcon(report: CymeMexReport): MapIcon {
        val width = getIconWidth()
        val height = getIconHeight()
        val category: CymeMexSubCategory = CymeMexCategoryStore.instance.findSubcategory(report.subcategory)
        // The key depends only on the sub-category, so all reports of one sub-category share a
        // single MapIcon.
        val idInCache = "CROWD-REPORT-IMG-${category.id}"
        var icon: MapIcon? = iconCache.firstOrNull { it.id == idInCache }
        if (icon == null) {
            val href = GeofenceUpdater.buildUrl(null, category.mapIcon)
            // Throws if buildUrl gives null. With the default getters the anchor offset is 31 by
            // 64.
            icon = MapIcon(idInCache, null, href!!, AnchorPosition.OffsetAnchor(width, height))
            iconCache.add(icon)
        }
        return icon
    }



    private fun cymeMexReportToMapSymbol(report: CymeMexReport) = MapSymbol(
        id = report.id,
        type = null,
        nameEn = "",
        nameAr = "",
        longitude = report.longitude,
        latitude = report.latitude,
        image = getIcon(report),
        payload = report
    )



    override fun detach() {
        AppUtils.unregisterBus(this)
    }

    override fun attach() {
        AppUtils.registerBus(this)
    }

    /**
     * fetch layer
     */
    override fun buildLayers(): List<MapSymbolLayer> =
        CymeMexReportStore.getInstance().data.map { cymeMexReportToMapSymbol(it) }.toHashSet().let {
            // Reads the store directly, not reports. SmallItemSizes subclasses turn off clicks and
            // allow overlapping symbols. The minimum zoom comes from getLabelOffset, 12 by
            // default.
            listOf(
                MapSymbolLayer(
                    layerId = getLayerName(),
                    mapSymbols = it,
                    minZoomLevel = getLabelOffset(),
                    anchor = QmicMapSymbolAnchor.CENTER,
                    listenForClicks = this !is SmallItemSizes,
                    allowOverlap = this is SmallItemSizes
                )
            )
        }









    fun refreshReports() {
        // An empty store leaves the previous snapshot in place.
        if (CymeMexReportStore.getInstance().data.size == 0) return
        reports = ArrayList(CymeMexReportStore.getInstance().data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCymeMexReportsDataSourceAvailableEvent(cymeMexReportsDataSourceAvailableEvent: ReportCache) {
        refreshReports()
        render()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCymeMexReportsDataSourceUpdatedEvent(cymeMexReportsDataSourceUpdatedEvent: ReportMapper) {
        // Compare current set of ids with previous ones
        val reportIds = CymeMexReportStore.getInstance().data.map { it.id }
        val prevReportIds = reports.map { it.id }
        // Example: previous ids [1, 2] and current ids [2, 3] have the same size but 1 is missing,
        // so the layer redraws. A report that changes but keeps its id causes no redraw.
        if (reportIds.size != prevReportIds.size || !reportIds.containsAll(prevReportIds)) {
            refreshReports()
            render()
        }
    }

    open fun getIconHeight(): Float = 64f
    open fun getIconWidth(): Float = 31f
    open fun getLabelOffset(): Float = 12f
}
