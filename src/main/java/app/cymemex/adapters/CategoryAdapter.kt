/*
 * Binds a list of nullable categories into rows of one inflated layout, each showing a name picked
 * by locale and an icon loaded by Picasso. A null entry skips binding and leaves the row's views
 * as they were. Taps on a row's container report the category at the tapped position, together
 * with its icon view, to the listener; null entries report nothing.
 */
package app.cymemex.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.parsers.GeofenceUpdater
import com.zendanex.itraffic.R
import com.zendanex.itraffic.entity.CymeMexCategory
import com.zendanex.itraffic.utils.NavigationUtils
import com.squareup.picasso.Picasso

class CategoryAdapter(activity: Activity, categoryList: List<CymeMexCategory?>, listener: CymeMexCategoryClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val categories: List<CymeMexCategory?> = categoryList
    val listener: CymeMexCategoryClickListener = listener
    val activity: Activity = activity

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(2131558533, parent, false)!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val category = categories[position]
        if (category != null) {
            viewHolder.categoryRowView.text = NavigationUtils.pickByLocale(category.nameAr, category.nameEn)
            // Width and height come from the same dimension, so the icon is resized into a square
            // box and centerInside keeps its aspect ratio within it; the width also goes into the
            // image URL.
            val width = activity.resources.getDimension(2131166058).toInt()
            val height = activity.resources.getDimension(2131166058).toInt()
            val requestCreator = Picasso.get()
                    .load(GeofenceUpdater.buildUrl(width, category.image))
            requestCreator.resize(width, height)
            requestCreator.centerInside()
            requestCreator.into(viewHolder.categoryImageView, null)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val categoryRowView: TextView = view.findViewById<TextView>(R.id.textView_subCategoryName)!!
        val categoryImageView: ImageView = view.findViewById<ImageView>(R.id.imageView_categoryIcon)!!

        init {

            view.findViewById<View>(R.id.linearLayout_cymeMexContainer)!!.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The icon view is found again through the clicked view's parent rather than taken
            // from the holder field.
            val active = v.parent as View
            val imageView = active.findViewById<ImageView>(R.id.imageView_categoryIcon)
            val category = categories[layoutPosition]
            if (category != null)
                listener.onCategoryClick(category, imageView!!)
        }
    }
}
