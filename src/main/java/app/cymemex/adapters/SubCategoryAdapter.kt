/*
 * Binds sub-category UI elements into rows whose container background shows isSelected, whose
 * label is the sub-category name picked by locale, and whose icon is either a fixed drawable for a
 * more element or a Picasso load sized from two dimensions. Tapping the container passes the
 * element at the tapped position to the listener.
 */
package app.cymemex.adapters

import android.app.Activity
import adapters.SubCategoryItemClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.parsers.GeofenceUpdater
import com.zendanex.itraffic.R
import com.zendanex.itraffic.entity.CymeMexSubCategoryUIElement
import com.zendanex.itraffic.utils.NavigationUtils
import com.squareup.picasso.Picasso

class SubCategoryAdapter(activity: Activity, elementList: List<CymeMexSubCategoryUIElement>, listener: SubCategoryItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val elements: List<CymeMexSubCategoryUIElement> = elementList
    val activity = activity
    val listener = listener

    override fun getItemCount(): Int {
        return this.elements.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(2131558832, parent, false)!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val element = elements[position]

        // Both branches set a background, so recycled rows never keep a stale selection look.
        val selected = element.isSelected
        if (selected) {
            viewHolder.isSelected.setBackgroundResource(2131100592)
        } else {
            viewHolder.isSelected.setBackgroundResource(2131100591)
        }

        viewHolder.skipChooseImage.visibility = View.VISIBLE
        // The sub-category is read with !!, so every element bound here must carry one, more
        // elements included, or binding throws NullPointerException.
        viewHolder.skipChooseImage.text = NavigationUtils.pickByLocale(element.cymeMexSubCategory!!.nameAr, element.cymeMexSubCategory!!.nameEn)

        // Reset to VISIBLE on each bind, since an earlier bind of a recycled row may have hidden
        // it.
        viewHolder.iconUrl.visibility = View.VISIBLE
        if (element.isMoreElement) {
            // Cancelling first stops a load started by an earlier bind from replacing the fixed
            // drawable.
            Picasso.get().cancelRequest(viewHolder.iconUrl)
            viewHolder.iconUrl.setImageResource(2131231711)
        } else if (element.cymeMexSubCategory != null) {

            // Width and height are separate dimensions; the width also goes into the image URL.
            val width = activity.resources.getDimension(2131166064).toInt()
            val height = activity.resources.getDimension(2131166063).toInt()
            val requestCreator = Picasso.get()
                    .load(GeofenceUpdater.buildUrl(width, element.cymeMexSubCategory.image))
            requestCreator.resize(width, height)
            requestCreator.centerInside()
            requestCreator.into(viewHolder.iconUrl, null)
        } else {
            viewHolder.iconUrl.visibility = View.GONE
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val skipChooseImage: TextView = view.findViewById<TextView>(R.id.textView_subCategoryName)!!
        val iconUrl: ImageView = view.findViewById<ImageView>(R.id.imageView_subCategoryIcon)!!
        val isSelected: View = view.findViewById<View>(R.id.linearLayout_cymeMexContainer)!!

        init {
            this.isSelected.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // layoutPosition is the row's position as currently laid out, used to look up the
            // tapped element.
            listener.onSubCategoryItemClick(elements[layoutPosition])
        }
    }
}
