/*
 * Flips the item's selected flag on click and redraws the holder right away, without any adapter
 * notify.
 */
package app.tabs

import android.view.View

class ToggleSelectionListener(
    private val matchItem: ContentItem,
    private val holder: SelectableMatchViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        matchItem.item.selected = !matchItem.item.selected
        holder.setSelected(matchItem.item.selected)
    }
}
