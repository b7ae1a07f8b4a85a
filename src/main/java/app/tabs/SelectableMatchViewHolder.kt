/*
 * Holds a selectable match card and draws its selection state: setSelected shows or hides the tik
 * mark and swaps cellBody between the selected and plain backgrounds. The companion's setFlagImage
 * looks up a flag drawable by the uppercased team code.
 */
package app.tabs

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zendanex.itraffic.R
import app.databinding2.CardInfoBinding
import app.flags.FlagResources
import java.util.Locale

class SelectableMatchViewHolder(val binding : CardInfoBinding) : ViewHolder(binding.root) {

    fun setSelected(selected: Boolean) {
        with(binding) {
            if (selected) {
                tik.visibility = View.VISIBLE
                cellBody.setBackgroundResource(R.drawable.selectable_background_selected)
            } else {
                tik.visibility = View.GONE
                cellBody.setBackgroundResource(R.drawable.selectable_background)
            }
        }
    }

    companion object {
        fun setFlagImage(image: ImageView, code: String?) {
            // Uppercasing with Locale.ENGLISH keeps lookups independent of the device locale, so
            // "ger" always becomes "GER". A null code, or one missing from resourceIds, falls back
            // to flag_none.
            image.setImageResource(code?.uppercase(Locale.ENGLISH)?.let {
                FlagResources.resourceIds[it]
            } ?: R.drawable.flag_none)
        }
    }
}
