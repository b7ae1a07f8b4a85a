/*
 * Binds sub-category UI elements into rows whose container background shows isSelected. Each row
 * takes one of three forms: a more element shows its custom label or a fallback string with a
 * fixed drawable, an element with a sub-category shows its locale-picked, trimmed name and a
 * Picasso icon, and an element with neither hides both views. Tapping the container passes the
 * element at the tapped position to the listener.
 */
package app.cymemex.adapters

import android.app.Activity
import adapters.MoreSubCategoryClickListener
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

class MoreSubCategoryAdapter(activity: Activity, elementList: List<CymeMexSubCategoryUIElement>, listener: MoreSubCategoryClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val subCategories = elementList
    val activity = activity
    val listener = listener

    override fun getItemCount(): Int {
        return this.subCategories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(2131558534, parent, false)!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val element = subCategories[position]

        // Both branches set a background, so a recycled row never keeps the previous element's
        // selection look.
        val selected = element.isSelected
        if (selected)
            viewHolder.isSelected.setBackgroundResource(2131100583)
        else
            viewHolder.isSelected.setBackgroundResource(2131100582)

        // Visibility is reset before choosing a form, because an earlier bind of this recycled row
        // may have set GONE.
        viewHolder.skipChooseImage.visibility = View.VISIBLE
        if (element.isMoreElement) {
            // A non-null custom label takes precedence over the string resource.
            viewHolder.skipChooseImage.text = element.theMoreElementCustomLabel ?: activity.getText(2131952420)
        } else
            if (element.cymeMexSubCategory != null) {
                viewHolder.skipChooseImage.text = NavigationUtils.pickByLocale(element.cymeMexSubCategory?.nameAr,
                    element.cymeMexSubCategory?.nameEn)!!.trim()
            } else viewHolder.skipChooseImage.visibility = View.GONE

        viewHolder.iconUrl.visibility = View.VISIBLE
        // Any pending load from an earlier bind is cancelled first, so it cannot land after the
        // fixed drawable is set or the view is hidden.
        Picasso.get().cancelRequest(viewHolder.iconUrl)
        if (element.isMoreElement)
            viewHolder.iconUrl.setImageResource(2131231711)
        else
            if (element.cymeMexSubCategory != null) {
                // Width and height come from two separate dimensions; only the width goes into the
                // image URL.
                val width = activity.resources.getDimension(2131166064).toInt()
                val height = activity.resources.getDimension(2131166063).toInt()
                val requestCreator = Picasso.get()
                    .load(GeofenceUpdater.buildUrl(width, element.cymeMexSubCategory.image))
                requestCreator.resize(width, height)
                requestCreator.centerInside()
                requestCreator.into(viewHolder.iconUrl, null)
            } else viewHolder.iconUrl.visibility = View.GONE
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val skipChooseImage: TextView = view.findViewById<TextView>(R.id.textView_subCategoryName)!!
        val iconUrl: ImageView = view.findViewById<ImageView>(R.id.imageView_subCategoryIcon)!!
        val isSelected: View = view.findViewById<View>(R.id.linearLayout_cymeMexContainer)!!

        init {
            this.isSelected.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            listener.onMoreSubCategorySelected(subCategories[getLayoutPosition()])
        }
    }
}
