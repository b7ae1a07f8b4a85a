/*
 * Inflates and fills a photo card for each Update. bind puts a kind 0 UpdateClickListener on the
 * root, so a tap reaches this delegate's listener, then fills the title, date, thumbnail, optional
 * photo and caption, setting each in both its present and its missing case.
 */
package updates

import adapters.RecyclerAdapterItem
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.PhotoCardBinding
import com.zendanex.itraffic.entity.Update
import com.squareup.picasso.Picasso

/**
 * Adapter item delegate for a single [Update] item.
 */
class UpdateItemDelegate constructor(
    val context: Context,
    val compact: Boolean,
    val listener: OnUpdateClickListener?
) : RecyclerAdapterItem() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        // Passing parent with attachToRoot false gives the view the parent's layout params without
        // adding it.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, 2131558901, parent, false, null)
        return binding as PhotoCardBinding
    }

    override fun bind(binding: ViewDataBinding?, data: Any?) {
        val photoCard = binding as PhotoCardBinding?
        val update = data as Update
        if (photoCard != null) {
            photoCard.root.setOnClickListener(UpdateClickListener(this, 0, update))

            photoCard.titleView.text = update.title ?: ""
            photoCard.dateView.text = update.date ?: ""

            val width = context.resources.getDimension(2131166179).toInt()
            // Width and height read the same dimension, so the thumbnail is square.
            val height = context.resources.getDimension(2131166179).toInt()
            val thumbUrl = update.thumbUrl
            val imageUrl = update.imageUrl

            val thumbImage = photoCard.iconView
            // isNullOrEmpty sends both a null and an empty URL to the fallback icon.
            if (!thumbUrl.isNullOrEmpty()) {
                val request = Picasso.get().load(thumbUrl)
                request.placeholder(2131231869)
                request.resize(width, height)
                // Picasso needs resize before centerCrop, or into fails.
                request.centerCrop()
                request.into(thumbImage, null)
            } else {
                // Cancelling stops an earlier pending load on this recycled view from replacing
                // the fallback icon.
                Picasso.get().cancelRequest(thumbImage)
                thumbImage.setImageResource(2131231869)
            }

            val photoImage = photoCard.imageView
            if (!imageUrl.isNullOrEmpty()) {
                // Made visible again because a recycled card may have been hidden by the else
                // branch.
                photoImage.visibility = View.VISIBLE
                val request = Picasso.get().load(imageUrl)
                request.placeholder(2131231868)
                request.into(photoImage, null)
            } else {
                photoImage.visibility = View.GONE
                photoImage.setImageResource(0)
            }

            val bodyText = photoCard.captionView
            bodyText.text = update.text ?: ""
            // compact is a val, so every card this delegate binds gets the same caption treatment.
            if(compact) {
                bodyText.maxLines = 3
                bodyText.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    interface OnUpdateClickListener {
        fun onUpdateClick(update: Update)
    }
}
