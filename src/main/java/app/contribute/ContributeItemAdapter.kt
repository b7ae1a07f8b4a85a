/*
 * Binds ContributeSubModuleDescriptor items into image_text rows: the name as text, an image
 * loaded by Picasso with a width query, and a tinted icon background. Clicks go through
 * BottomMenuClickListener with type 0, which calls this adapter's listener.
 */
package app.contribute

import adapters.RecyclerAdapterItem
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding2.ImageTextBindingBase
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import com.zendanex.itraffic.R
import com.zendanex.itraffic.config.ContributeSubModuleDescriptor
import com.squareup.picasso.Picasso

class ContributeItemAdapter(
    private val context: Context,
    private val backgroundColor: Int,
    val listener: ContributeItemListener?
) : RecyclerAdapterItem() {

    interface ContributeItemListener {
        fun onItemClick(descriptor: ContributeSubModuleDescriptor)
    }

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        // Inflates without attaching to parent; the !! throws if inflation returns null.
        return DataBindingUtil.inflate(layoutInflater, R.layout.image_text, parent, false, null)!!
    }

    override fun bind(binding: ViewDataBinding?, item: Any?) {
        // A null or non-descriptor item throws here, while a null binding skips all the binding
        // below.
        val descriptor = item as ContributeSubModuleDescriptor
        (binding as ImageTextBindingBase?)?.apply {
            root.setOnClickListener(BottomMenuClickListener(this@ContributeItemAdapter, 0, descriptor))
            textView.text = descriptor.name
            // getDimension returns pixels as a Float, which is truncated, so 48.7 becomes ?w=48 on
            // the image URL.
            val imageSize = context.resources.getDimension(R.dimen.imageSizeSmall).toInt()
            Picasso.get().load("${descriptor.image}?w=${imageSize}").into(imageView, null)
            (imageView.background as? GradientDrawable)?.setColor(backgroundColor)
        }
    }
}
