/*
 * Forwards a row click to the adapter's item-click listener. It turns the holder's adapter
 * position into a data index by subtracting one when a header layout is shown.
 */
package app.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemClickListener(val adapter: BaseQuickAdapter<*, *>, val holder: BaseViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.adapterPosition
        // Clicks are skipped while the holder has no valid position.
        if (position == RecyclerView.NO_POSITION) return
        // For example, with a header, adapter position 3 is reported as item 2.
        val headerLayoutCount = if (adapter.hasHeaderLayout()) 1 else 0
        val itemClickListener = adapter.getOnItemClickListener()
        if (itemClickListener != null) {
            itemClickListener.onItemClick(adapter, view, position - headerLayoutCount)
        }
    }
}
