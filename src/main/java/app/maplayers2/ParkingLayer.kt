/*
 * Draws parking spots as four clickable, overlapping layers, one per occupancy level, each with
 * its own icon and text color. buildLayers reads the current parking states from
 * DataManagerProvider and picks an icon for each spot from its active flag and count. It then
 * sorts the symbols into per-level sets by icon id. Text colors come from the host activity's
 * color resources while the map fragment is attached. The sticky availability event stores a
 * snapshot and renders, and the update event renders only when the states changed or a spot moved
 * relative to that snapshot.
 */
package app.maplayers2

import com.zendanex.itraffic.R

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentManager
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.map.model.MapSymbolTextStyle
import app.user.model.DataChange
import app.parking.DataManagerProvider
import parking.ParkingDataSourceAvailableEvent
import parking.ParkingDataSourceUpdatedEvent
import com.zendanex.msgcommons.entity.DestinationType
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

/**
 * scale becomes the minimum zoom level of all four layers.
 */
class ParkingLayer(fragmentManager: FragmentManager, mapFragmentId: String, val scale: Float) : MapFragmentHolder(fragmentManager, mapFragmentId) {

    override fun getLayerName(): String = "PARKING_RENDERING_CONTROLLER_ID"

    val dimmed = false

    val lowIcon = MapIcon(
            id = "PARKING_LAYER_IMAGE_ID_LOW",
            resourceId = R.drawable.ic_parking_low,
            style = newIconStyle()
    )

    val mediumIcon = MapIcon(
            id = "PARKING_LAYER_IMAGE_ID_MED",
            resourceId = R.drawable.ic_parking_medium,
            style = newIconStyle()
    )

    val highIcon = MapIcon(
            id = "PARKING_LAYER_IMAGE_ID_HIGH",
            resourceId = R.drawable.ic_parking_high,
            style = newIconStyle()
    )

    val offlineIcon = MapIcon(
            id = "PARKING_LAYER_IMAGE_ID_OFFLINE",
            resourceId = R.drawable.ic_parking_offline,
            style = newIconStyle()
    )


    /**
     * Snapshot of the states used by the update comparison; buildLayers reads the provider
     * directly instead.
     */
    var parkingSpots: Collection<DataChange>? = null

    override fun buildLayers(): List<MapSymbolLayer> {
        val spots = DataManagerProvider.getInstance().parkingStates

        val symbols = mutableSetOf<MapSymbol>()
        spots.forEach { dataChange ->
            val icon = if (!dataChange.isActive) {
                offlineIcon
            } else {
                // Only active spots reach here. Count 1 gives the high icon, 2 medium, and 3 or 5
                // low. Any other count, for example 0 or 4, gets the offline icon like an inactive
                // spot.
                when (dataChange.count) {
                    1 -> highIcon
                    2 -> mediumIcon
                    3, 5 -> lowIcon
                    else -> offlineIcon
                }
            }

            // Symbols are keyed by contactId and carry the DataChange itself as payload.
            symbols += MapSymbol(
                    id = dataChange.contactId,
                    type = DestinationType.PARKING.sharingId,
                    nameEn = null,
                    nameAr = null,
                    latitude = dataChange.location.latitude,
                    longitude = dataChange.location.longitude,
                    image = icon,
                    payload = dataChange
            )
        }

        val highSymbols = mutableSetOf<MapSymbol>()
        val mediumSymbols = mutableSetOf<MapSymbol>()
        val lowSymbols = mutableSetOf<MapSymbol>()
        val offlineSymbols = mutableSetOf<MapSymbol>()

        // Each occupancy level gets its own layer so it can carry its own text color
        symbols.forEach {
            // These ids must stay equal to the ids of the four icon fields. Since every chosen
            // icon is one of them, each symbol lands in exactly one set.
            when (it.image?.id) {
                "PARKING_LAYER_IMAGE_ID_HIGH" -> highSymbols += it
                "PARKING_LAYER_IMAGE_ID_MED" -> mediumSymbols += it
                "PARKING_LAYER_IMAGE_ID_LOW" -> lowSymbols += it
                "PARKING_LAYER_IMAGE_ID_OFFLINE" -> offlineSymbols += it
            }
        }

        // All four layers are returned even when a set is empty. They differ only in id, symbols
        // and text color, with white as the second text style color.
        val collection = arrayListOf(
                MapSymbolLayer(
                        layerId = "PARKING_LAYER_OFFLINE_ID",
                        mapSymbols = offlineSymbols,
                        minZoomLevel = scale,
                        listenForClicks = true,
                        textStyle = MapSymbolTextStyle(
                                colorForLayer("PARKING_LAYER_OFFLINE_ID"),
                                "#FFFFFF"
                        ),
                        allowOverlap = true
                ),
                MapSymbolLayer(
                        layerId = "PARKING_LAYER_HIGH_ID",
                        mapSymbols = highSymbols,
                        minZoomLevel = scale,
                        listenForClicks = true,
                        textStyle = MapSymbolTextStyle(
                                colorForLayer("PARKING_LAYER_HIGH_ID"),
                                "#FFFFFF"
                        ),
                        allowOverlap = true
                ),
                MapSymbolLayer(
                        layerId = "PARKING_LAYER_MEDIUM_ID",
                        mapSymbols = mediumSymbols,
                        minZoomLevel = scale,
                        listenForClicks = true,
                        textStyle = MapSymbolTextStyle(
                                colorForLayer("PARKING_LAYER_MEDIUM_ID"),
                                "#FFFFFF"
                        ),
                        allowOverlap = true
                ),
                MapSymbolLayer(
                        layerId = "PARKING_LAYER_LOW_ID",
                        mapSymbols = lowSymbols,
                        minZoomLevel = scale,
                        listenForClicks = true,
                        textStyle = MapSymbolTextStyle(
                                colorForLayer("PARKING_LAYER_LOW_ID"),
                                "#FFFFFF"
                        ),
                        allowOverlap = true
                )
        )
        return collection
    }

    fun newIconStyle() = if (dimmed) {
        AnchorPosition.CenterAnchor()
    } else {
        AnchorPosition.CenterAnchor()
    }

    fun colorForLayer(layerId: String): String {
        // If the map fragment or its activity is missing, every layer gets black text.
        val owner = getMapFragment()?.activity ?: return "#000000"
        return when (layerId) {
            "PARKING_LAYER_HIGH_ID" -> colorHex(owner, R.color.parking_very_busy)
            "PARKING_LAYER_MEDIUM_ID" -> colorHex(owner, R.color.parking_busy)
            "PARKING_LAYER_LOW_ID" -> colorHex(owner, R.color.parking_not_busy)
            "PARKING_LAYER_OFFLINE_ID" -> colorHex(owner, R.color.parking_marker_offline)
            else -> colorHex(owner, R.color.parking_not_busy)
        }
    }

    fun colorHex(owner: Context, @ColorRes colorRes: Int): String {
        val color = ContextCompat.getColor(owner, colorRes)
        // Masking drops the alpha byte and %06x zero-pads to six lowercase digits, so opaque green
        // 0xFF00FF00 becomes "#00ff00".
        return String.format("#%06x", 0xffffff and color)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onParkingAvailable(parkingDataSourceAvailableEvent: ParkingDataSourceAvailableEvent) {
        // Sticky delivery means a layer that registers after the data arrived still gets this call
        // and renders.
        parkingSpots = DataManagerProvider.getInstance().parkingStates
        render()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParkingUpdated(parkingDataSourceUpdatedEvent: ParkingDataSourceUpdatedEvent) {
        var needRender = false
        // Without a snapshot, the provider's current states are stored and a render is forced. If
        // the provider also returns null, old becomes an empty list so the comparison can still
        // run.
        val old = parkingSpots ?: DataManagerProvider.getInstance().parkingStates.also {
            needRender = true
            parkingSpots = it
        } ?: emptyList<DataChange>()
        val new = DataManagerProvider.getInstance().parkingStates
        // Re-render when the spots differ or any spot has moved
        if (new.size != old.size || !new.containsAll(old)) {
            needRender = true
        } else {
            for (newDc in new) {
                // Example: both sides hold the same contactIds, but one spot's location differs.
                // If DataChange equality ignores location, containsAll passes and this lookup
                // still forces a render.
                val oldDc = old.find { it.contactId == newDc.contactId && it.location != newDc.location }
                if (oldDc != null) {
                    needRender = true
                    break
                }
            }
        }
        if (needRender) {
            // The snapshot advances only when a render happens, so unchanged updates keep
            // comparing against the states last rendered.
            parkingSpots = new
            render()
        }
    }
}
