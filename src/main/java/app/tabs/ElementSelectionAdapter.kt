/*
 * Shows selectable teams as rows with a flag, a short name and a tick. Each row's click listener
 * flips the element's own selected flag and restyles that row through its ViewHolder, so an
 * element toggles on its own without touching the others. The adapter hands its onSelectionChanged
 * callback to every ViewHolder, and the listener calls it after each toggle. The selection state
 * lives in the SelectableElement objects, so rebinding a row always redraws it from the element.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CardRowBinding
import app.flags.FlagResources
import app.selection.SelectableElement
import com.zendanex.itraffic.R
import java.util.Locale

/**
 * RecyclerView adapter to display an element toggle item
 * Looks up the view and assigns values to variables for the row
 */
class ElementSelectionAdapter(
    private val elements: List<SelectableElement>,
    private val onSelectionChanged: () -> Unit
) : RecyclerView.Adapter<ElementSelectionAdapter.ViewHolder>() {

    override fun getItemCount(): Int = elements.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElementSelectionAdapter.ViewHolder {
        val binding: CardRowBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.card_row, null, false)
        return ViewHolder(binding, onSelectionChanged)
    }

    override fun onBindViewHolder(holder: ElementSelectionAdapter.ViewHolder, position: Int) {
        val element = elements[position]
        val team = element.team

        // The acronym is upper-cased under Locale.ENGLISH before the FlagResources lookup, so the
        // device locale cannot change the key; for example "ger" becomes "GER". A null acronym or
        // a key with no entry falls back to flag_eu.
        val drawableId =
            team.acronym?.let { FlagResources.resourceIds[it.uppercase(Locale.ENGLISH)] }
                ?: R.drawable.flag_eu

        with(holder) {
            binding.leftImage.setImageResource(drawableId)
            binding.titleView.setText(team.shortName)
            // The listener captures this element and this holder, so a click restyles only this
            // row and does not call notifyDataSetChanged.
            binding.cellBody.setOnClickListener(ElementToggleClickListener(element, this))
            // Applied on every bind because holders are recycled and would otherwise keep the tick
            // and background of the row they showed before.
            setSelected(element.selected)
        }
    }

    /**
     * Keeps the adapter's callback so that ElementToggleClickListener can reach it through the
     * holder alone.
     */
    class ViewHolder(
        val binding: CardRowBinding,
        val onSelectionChanged: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /** Adjust the control style to reflect the state of the row */
        fun setSelected(selected: Boolean) {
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
}
