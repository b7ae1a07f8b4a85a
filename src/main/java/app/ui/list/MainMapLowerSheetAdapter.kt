/*
 * Binds a fixed list of lower-sheet items into rows that show an image, a name and a title view
 * toggled by the new flag. A tapped row passes its item to onSelected.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SheetItemHolderBinding
import app.discover.MicroAppClickListener
import app.map.items.MainMapLowerSheetItem
import com.squareup.picasso.Picasso
import java.util.ArrayList

class MainMapLowerSheetAdapter(
    private val items: ArrayList<MainMapLowerSheetItem>,
    private val onSelected: (MainMapLowerSheetItem) -> Unit
) :
    RecyclerView.Adapter<MainMapLowerSheetAdapter.LowerSheetViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LowerSheetViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding.mainMapLowerSheetItem) {

            val imgResource = item.imageId
            val imageUrl = item.imageUrl

            // A non-blank URL is loaded with Picasso, with imageId as the placeholder when
            // present. Otherwise imageId is shown directly, and with neither the image view is
            // left as it was.
            if (!imageUrl.isNullOrBlank()) {
                val request = Picasso.get().load(imageUrl)
                if (imgResource != null) {
                    request.placeholder(imgResource)
                }
                request.into(content, null)
            } else if (imgResource != null) {
                // Cancels any Picasso load still pending for this recycled view, so it cannot
                // overwrite the resource image.
                Picasso.get().cancelRequest(content)
                content.setImageResource(imgResource)
            }

            subtitleView.text = item.name
            titleView.visibility = if (item.new) View.VISIBLE else View.GONE

            // A new listener holding this item is set on every bind, so a recycled row always
            // refers to its current item.
            root.setOnClickListener(MicroAppClickListener(onSelected, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LowerSheetViewHolder {
        val binding = SheetItemHolderBinding.inflate(LayoutInflater.from(parent.context))
        return LowerSheetViewHolder(binding)
    }

    class LowerSheetViewHolder(val binding: SheetItemHolderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
