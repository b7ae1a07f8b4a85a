package app.navigation6

import androidx.car.app.model.ItemList

/** Fits the place list's map over the rows the host currently shows. */
class ItemVisibilityTracker(private val screen: ShortcutPlaceListScreen) : ItemList.OnItemVisibilityChangedListener {
    override fun onItemVisibilityChanged(startIndex: Int, endIndex: Int) {
        screen.mapRenderer.visibleRange = startIndex until endIndex
        screen.mapRenderer.render()
    }
}
