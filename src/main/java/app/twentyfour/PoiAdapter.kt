/*
 * Lists the POIs of one category in a RecyclerView. Each row shows the POI name, the category
 * name, an address picked by locale, and the distance from LocationHolder's last location.
 * onCreateViewHolder inflates the row and caches its views in a PoiViewHolder. onBindViewHolder
 * fills those views, attaches a card listener that reports onPoiClick, and attaches a
 * secondary-button listener that reports onPoiDetailsClick.
 */
package app.twentyfour

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.snackbar2.CountFormatter
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourCategory
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourPoi
import com.zendanex.itraffic.utils.NavigationUtils
import com.squareup.picasso.Picasso
import app.location.LocationHolder
import geo.LocationUtils

internal class PoiAdapter(
    private val context: Context,
    private val pois: List<TwentyFourPoi>,
    private val category: TwentyFourCategory,
    val listener: TwentyFourPoiCallbacks,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = pois.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PoiViewHolder
        val poi = pois[position]
        holder.nameText.setText(poi.getName())
        holder.categoryText.setText(category.getName())
        val address =
            NavigationUtils.pickByLocale(poi.containerAr, poi.containerEn) ?: ""
        holder.addressText.setText(address)
        // Distance to the POI; empty when the location or the POI coordinates are missing
        val distance = LocationHolder.location?.let {
            val latitude = poi.latitude
            if (latitude != null) {
                val longitude = poi.logitude
                if (longitude != null) {
                    val location = LocationUtils.createLocation(latitude, longitude, "gps")
                    // distanceTo gives metres as a Float, and toInt truncates it, so 1234.9 m
                    // becomes 1234.
                    val distance = it.distanceTo(location).toInt()
                    return@let CountFormatter(
                        context, distance, false,
                        true, false,
                        true, false
                    ).format2()
                }
            }
            // Reached when latitude or longitude is null; the elvis below then turns this, or a
            // missing location, into an empty string.
            null
        } ?: ""
        holder.distanceText.setText(distance)
        // New listeners are created on each bind, so a recycled holder reports the POI now at its
        // position.
        holder.card.setOnClickListener(
            PoiCardClickListener(this, poi)
        )
        holder.secondaryButton.setOnClickListener(
            PoiInfoClickListener(this, poi)
        )

        // category is fixed for the adapter, so every row loads the same icon; when listingIcon is
        // null, no load is started.
        category.listingIcon?.let {
            Picasso
                .get()
                .load(it)
                .into(holder.iconImage, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(context)
            .inflate(2131558660, parent, false)

        return PoiViewHolder(view)
    }

    class PoiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder; !! throws if the inflated row lacks one of these
         * ids.
         */
        val nameText = view.findViewById<TextView>(2131363396)!!
        val categoryText = view.findViewById<TextView>(2131362074)!!
        val addressText = view.findViewById<TextView>(2131362133)!!
        val distanceText = view.findViewById<TextView>(2131362238)!!
        val card = view.findViewById<CardView>(2131362061)!!
        val secondaryButton = view.findViewById<ImageView>(2131361862)!!
        val iconImage = view.findViewById<ImageView>(2131362512)!!
    }
}
