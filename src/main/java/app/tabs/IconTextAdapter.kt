/*
 * Shows selectable transport items as rows with an icon, a localized name and a tick. Selection
 * lives in the SelectableItem objects. A click hands the holder, the item and this adapter to
 * ElementSelectionClickListener, which changes the flags across elements, calls
 * notifyDataSetChanged and then runs onClick. Each bind redraws the row's look from the item's
 * flag. The elements and onClick are public because that listener reads them.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CardRowBinding
import app.selection.SelectableItem
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp

/**
 * RecyclerView adapter to display an element toggle item
 * Looks up the view and assigns values to variables for the row
 */
class IconTextAdapter(
    val elements: List<SelectableItem>,
    val onClick: () -> Unit
) : RecyclerView.Adapter<IconTextAdapter.ViewHolder>() {

    override fun getItemCount(): Int = elements.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IconTextAdapter.ViewHolder {
        val binding: CardRowBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.card_row, null, false)
        // Done once per created holder, not per bind. The cast needs the divider to sit in a
        // ConstraintLayout, or it throws ClassCastException; "2:1" sets the divider's
        // width-to-height ratio.
        binding.dividerView.layoutParams.let {
            val params = it as ConstraintLayout.LayoutParams
            params.dimensionRatio = "2:1"
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IconTextAdapter.ViewHolder, position: Int) {
        val element = elements[position]
        with(holder) {
            // The name is read through the application-wide context rather than the row's context.
            binding.titleView.text = ConsumerItrafficApp.appContext.getText(element.item.nameId)
            // When imageId is null, the image is cleared.
            element.item.imageId?.let { binding.leftImage.setImageResource(it) }
                ?: binding.leftImage.setImageDrawable(null)
            // The listener is handed this adapter, so a click can reach all elements and redraw
            // every row.
            binding.cellBody.setOnClickListener(
                ElementSelectionClickListener(
                    holder,
                    element,
                    this@IconTextAdapter
                )
            )

            // Restyled on every bind so a recycled row does not keep the tick or background of its
            // previous item; this matches ElementSelectionAdapter.ViewHolder.setSelected.
            val selected = element.selected
            val tik: ImageView = binding.tik
            val cellBody: View = binding.cellBody

            if (selected) {
                tik.visibility = View.VISIBLE
                cellBody.setBackgroundResource(R.drawable.selected_background)
            } else {
                tik.visibility = View.GONE
                cellBody.setBackgroundResource(R.drawable.not_selected_background)
            }
        }
    }

    inner class ViewHolder(val binding: CardRowBinding) : RecyclerView.ViewHolder(binding.root)
}
