/*
 * Shows every stored bookmark as a clickable symbol on one map layer and redraws it when bookmark
 * data events arrive. Both subscribers only call render, which rebuilds the layer through
 * buildLayers, so the bookmarks are read again from BookmarkMapper each time rather than kept
 * here.
 */
package app.maplayers2

import androidx.fragment.app.FragmentManager
import app.bookmark.BookmarkDateAdapter
import app.bookmark.BookmarkFieldAdapter
import app.bookmark.BookmarkMapper
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.map.model.MapSymbolTextStyle
import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark
import com.zendanex.msgcommons.entity.DestinationType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookmarkMapLayer(
    fragmentManager: FragmentManager,
) :
    MapFragmentHolder(fragmentManager, "TAG_MAP_FRAGMENT") {

    override fun getLayerName(): String = "BOOKMARKS_LAYER_ID"

    // 2131231427 is the bookmark marker drawable
    val bookmarkIcon: MapIcon =
        MapIcon(
            "BOOKMARK_LAYER_IMAGE_ID",
            2131231427,
            AnchorPosition.CenterAnchor()
        )

    /**
     * Uses the bookmark name for both language labels, places the symbol at the bookmark's center
     * point and keeps the whole bookmark as payload.
     */
    private fun bookmarkToMapSymbol(it: Bookmark) =
        MapSymbol(
            id = it.id,
            type = DestinationType.FAVOURITES.sharingId,
            nameEn = it.name,
            nameAr = it.name,
            textStyle = MapSymbolTextStyle("#4b7181", "#FFFFFF"),
            latitude = it.centerPoint.latitude,
            longitude = it.centerPoint.longitude,
            image = bookmarkIcon,
            payload = it
        )

    /**
     * Sticky, so a layer registered after the data became available still receives the last such
     * event and draws at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onBookmarkDataSourceAvailableEvent(bookmarkDataSourceAvailableEvent: BookmarkFieldAdapter) = render()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookmarkDataSourceUpdatedEvent(bookmarkDataSourceUpdatedEvent: BookmarkDateAdapter) = render()

    /**
     * toHashSet drops symbols that compare equal. The single layer shows from zoom 8 upward and
     * listens for clicks.
     */
    override fun buildLayers(): List<MapSymbolLayer> = BookmarkMapper.instance.getAll().map {
        bookmarkToMapSymbol(it)
    }.toHashSet().let {
        it.let {
            listOf(
                MapSymbolLayer(
                    layerId = getLayerName(),
                    mapSymbols = it,
                    minZoomLevel = 8f,
                    listenForClicks = true
                )
            )
        }
    }
}
