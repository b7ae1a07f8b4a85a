/*
 * Flips an element's selected flag on each click and restyles its row at once through the holder,
 * without notifying the adapter. It then calls the holder's onSelectionChanged so the owner can
 * react to the new state.
 */
package app.tabs

import android.view.View
import app.selection.SelectableElement

/**
 * Click listener for elements
 */
class ElementToggleClickListener(
    private val element: SelectableElement,
    private val holder: ElementSelectionAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        element.selected = !element.selected
        holder.setSelected(element.selected)
        holder.onSelectionChanged()
    }
}
