/*
 * Handles a click on an IconTextAdapter row. An unselected item becomes selected, and every item
 * with a different transportationMode is deselected; items with the same mode keep their state.
 * All rows are then redrawn, and the adapter's onClick runs, even when the item was already
 * selected.
 */
package app.tabs

import android.view.View
import app.selection.SelectableItem

/**
 * Click listener for elements
 */
class ElementSelectionClickListener(
    private val holder: IconTextAdapter.ViewHolder,
    private val element: SelectableItem,
    private val adapter: IconTextAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!element.selected) {
            element.selected = true
            val mode = element.item.transportationMode
            adapter.elements.filter { it.item.transportationMode != mode }.forEach {
                it.selected = false
            }
        }
        // Other rows may have changed too, so the whole list is rebound.
        adapter.notifyDataSetChanged()
        adapter.onClick()
    }
}
