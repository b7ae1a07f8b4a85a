/*
 * Rebuilds the traffic overlay of a NavigationLineDrawer. It drops the existing layer with id
 * NavigationLineTraffic, turns each displayable traffic segment into a colored line along the
 * points of the micro-level segment with the same id, and adds the result back as an
 * ArrowLineLayer at the host's line width.
 */
package app.navigation.preview

import app.map.model.MapLine
import app.map.model.MapLineLayer
import app.navigation.preview.NavigationLineDrawer
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgnavigationservices.entity.MlsTraffic
import com.zendanex.msgproxyserver.configuration.entity.CongestionColorCode
import app.insets.AppContext

class TrafficLineUpdater(private val host: NavigationLineDrawer) : Runnable {

    override fun run() {
        val trafficLines = ArrayList<MapLine>()

        // remove the traffic layer first
        host.mapFragment?.removeLineLayer("NavigationLineTraffic")

        host.trafficPoints.forEach { segment: MlsTraffic ->
            val color =
                AppContext.getInstance().configuration.congestionColorCodes.firstOrNull { code: CongestionColorCode ->
                    code.index == segment.congestion.toInt()
                }?.rgba
            val points =
                host.microLevelSegments.find { it.id == segment.id }?.points?.map {
                    LatLng(
                        it.latitude,
                        it.longitude
                    )
                }
            if (color != null && points != null && segment.shouldDisplay)
                trafficLines.add(
                    MapLine(
                        id = segment.id,
                        points = points,
                        color = color.toInt(),
                        width = -1f,
                        opacity = 1f
                    )
                )

        }

        // The layer is added even when no segment qualifies, so an empty list replaces the
        // previous traffic lines with none.
        val layer = MapLineLayer(
            id = "NavigationLineTraffic",
            lines = trafficLines,
            minZoomLevel = 5f,
            maxZoomLevel = -1f,
            listenForClicks = false
        )

        host.mapFragment?.addLineLayer(ArrowLineLayer(layer, host.lineWidth))
    }
}
