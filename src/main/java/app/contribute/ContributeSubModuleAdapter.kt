/*
 * Binds ContributeSubModuleDescriptor items into card_base cards: a title, a Picasso icon with a
 * width query, and one color for both the card and the icon background. Clicks go through
 * ContributeItemClickListener to this adapter's listener.
 */
package app.contribute

import adapters.RecyclerAdapterItem
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding2.CardBaseBinding
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import com.zendanex.itraffic.R
import com.zendanex.itraffic.config.ContributeSubModuleDescriptor
import com.squareup.picasso.Picasso

class ContributeSubModuleAdapter(
    private val context: Context,
    private val backgroundColor: Int,
    val listener: ContributeAdapterListener?
) : RecyclerAdapterItem() {

    /**
     * As a fun interface, callers can pass a lambda for it.
     */
    fun interface ContributeAdapterListener {
        fun onItemClick(descriptor: ContributeSubModuleDescriptor)
    }

    override fun bind(viewBinding: ViewDataBinding?, item: Any?) {
        // A null binding skips all binding below, but the item is still cast first, so a wrong
        // item type throws even then.
        val binding = viewBinding as CardBaseBinding?
        val descriptor = item as ContributeSubModuleDescriptor
        binding?.let {
            it.root.setOnClickListener(ContributeItemClickListener(this, descriptor))
            it.titleText.text = descriptor.name
            // Pixels are truncated to Int for the w query; for example, 32.9 becomes ?w=32.
            val imageSize = context.resources.getDimension(R.dimen.imageSizeSmall).toInt()
            Picasso.get().load("${descriptor.image}?w=${imageSize}")
                .into(it.iconImage, null)
            // The same color goes on the card and the icon background so they match; the icon is
            // tinted only if its background is a GradientDrawable.
            it.cardView.setCardBackgroundColor(backgroundColor)
            (it.iconImage.background as? GradientDrawable)?.setColor(backgroundColor)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        // The !! throws if inflation of card_base returns null.
        return DataBindingUtil.inflate(inflater, R.layout.card_base, parent, false, null)!!
    }
}
