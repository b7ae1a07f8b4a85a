/*
 * Shows each address in images as one centre-cropped ImageView row that Picasso loads. A tap
 * passes the tapped view and its address to clickWrapper.
 */
package gallery

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import listeners.ImageClickWrapper

/**
 * One image per row of the menu's media gallery; a tap hands the image's address to clickWrapper.
 */
class ImageGalleryAdapter(
    val context: Context,
    val images: List<String>,
    val clickWrapper: ImageClickWrapper
) : RecyclerView.Adapter<ImageGalleryAdapter.ImageHolder>() {

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val density = context.resources.displayMetrics.density
        val imageView = ImageView(context)
        /**
         * The sizes are in dp multiplied by density, so each row is 160 by 120 dp; at density 2.0
         * that is 320 by 240 pixels.
         */
        imageView.layoutParams = RecyclerView.LayoutParams((160 * density).toInt(), (120 * density).toInt())
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val url = images[position]
        Picasso.get().load(url).into(holder.imageView)
        // The listener is replaced on every bind, so a recycled view reports the address of its
        // current position.
        holder.imageView.setOnClickListener { clickWrapper.onImageClicked(it, url) }
    }

    override fun getItemCount(): Int = images.size
}
