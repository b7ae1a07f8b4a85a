/*
 * Turns the promotions held by PromotionsDataSource into one clickable map symbol layer, and
 * redraws it whenever that source is announced as available or updated. Each event handler calls
 * render(), which relies on buildLayers(). buildLayers() reads the config flags for collision
 * detection and icon scaling, then fills the layer from currentPromoteMapSymbols(). Icons are kept
 * in imageSources across rebuilds, so promotions that share an image URL share one MapIcon.
 */
package app.promotions.map

import androidx.fragment.app.FragmentManager
import app.config2.ConfigRepository
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapIconScale
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.map.model.TimestampedValue
import app.maplayers2.MapFragmentHolder
import com.zendanex.itraffic.msgmaps.map.entities.QmicMapSymbolAnchor
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import promotiondata.PromotionsDataSource
import promotiondata.PromotionsDataSourceAvailableEvent
import promotiondata.PromotionsDataSourceUpdatedEvent

class PromotionsMapLayer(
        fragmentManager: FragmentManager
) : MapFragmentHolder(fragmentManager, "TAG_MAP_FRAGMENT") {

    /**
     * Icons created so far, matched by image URL and kept for the layer's lifetime, so later
     * rebuilds reuse them instead of creating new ones.
     */
    private val imageSources = mutableSetOf<MapIcon>()

    private fun currentPromoteMapSymbols(): Set<MapSymbol> {
        var promotionSymbols: Set<MapSymbol> = hashSetOf()
        // With no data source or no promotions list, the empty set above is returned and the layer
        // draws nothing.
        PromotionsDataSource.instance.get()?.promotions?.let {
            promotionSymbols = it.map { promotion ->
                val mapUid = promotion.id
                val longitude = promotion.longitude
                val latitude = promotion.latitude
                val promotionImageUniqueId = "PROMOTION-IMG-" + promotion.id

                // Reuse an already created icon for the same image URL
                var useImageSource = imageSources.firstOrNull { s ->
                    s.imageUrl == promotion.mapImageURL
                }

                // The first promotion with a given URL names the icon, e.g. promotion 7 gives
                // PROMOTION-IMG-7. Later promotions with that URL reuse it under that same id.
                if (useImageSource == null) {
                    useImageSource = MapIcon(promotionImageUniqueId, null,
                            promotion.mapImageURL,
                            AnchorPosition.BottomAnchor()
                    )
                    imageSources.add(useImageSource)
                }

                MapSymbol(mapUid, null, "", "", latitude, longitude, useImageSource,
                        promotion)
            }.toHashSet()
        }
        return promotionSymbols
    }

    override fun getLayerName(): String {
        return "PROMOTIONS_LAYER_ID"
    }

    /**
     * Sticky, so a layer that subscribes after the available event was posted still receives it
     * and renders at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPromotionsDataSourceAvailableEvent(promotionsDataSourceAvailableEvent: PromotionsDataSourceAvailableEvent) {
        render()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPromotionsDataSourceUpdatedEvent(promotionsDataSourceUpdatedEvent: PromotionsDataSourceUpdatedEvent) {
        render()
    }

    override fun buildLayers(): List<MapSymbolLayer> {
        // A missing config counts as enabled for both flags, and collision detection being on
        // means overlap is not allowed.
        val populatedCollisionDetection = ConfigRepository.instance.get()?.enableCollisionDetectionForFeaturedPois ?: true
        val populatedScaling = ConfigRepository.instance.get()?.enableFeaturedPoisImageScaling ?: true
        val poiLayer = MapSymbolLayer(
                "PROMOTIONS_LAYER_ID", currentPromoteMapSymbols(),
                minZoomLevel = 6.0f, listenForClicks = true,
                allowOverlap = !populatedCollisionDetection, anchor = QmicMapSymbolAnchor.BOTTOM,
                mapIconSizeScale = if (populatedScaling) MapIconScale.InterpolatedIconScale(
                        zoomStops, scaleFactor
                ) else null
        )
        return listOf(poiLayer)
    }

    companion object {
        private val zoomStops = listOf(
                TimestampedValue(8L, 0.5),
                TimestampedValue(16L, 4.0)
        )
        private val scaleFactor = 1.5
    }
}
