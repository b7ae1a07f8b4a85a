/*
 * Binds Attraction items into RecyclerView rows, and subclasses choose the row layout through
 * createAttractionViewHolder and onBindAttraction. onBindViewHolder looks up the item by position
 * and passes it to the subclass, which is expected to call bindAttraction with its row's
 * PersonalizationBaseBinding. bindAttraction fills the title, date range, thumbnail, tag,
 * distance, time text and click listener. Each optional part is set in both its present and its
 * absent case, so a recycled row does not show the previous item's values.
 */
package app.tabs

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PersonalizationBaseBinding
import app.image.loading.ImageLoadCallback
import app.model.AttractionCellBinder
import app.personalization.Attraction
import app.snackbar2.CountFormatter
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.squareup.picasso.Picasso
import app.location.LocationHolder
import geo.LocationUtils
import java.lang.ref.WeakReference

/**
 * attractions is a var, but nothing here tells RecyclerView when it is replaced, so whoever swaps
 * it must call a notify method.
 */
abstract class AttractionAdapter(
    var attractions: List<Attraction>,
    val onAttractionClick: (Attraction) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = attractions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val attraction = attractions[position]
        onBindAttraction(holder, attraction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createAttractionViewHolder(parent)
    }

    abstract fun onBindAttraction(holder: RecyclerView.ViewHolder, attraction: Attraction)
    
    abstract fun createAttractionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    
    fun bindAttraction(attraction: Attraction, binding: PersonalizationBaseBinding): Unit {
        binding.titleText.text = attraction.title

        AttractionCellBinder.bindDateRange(
            attraction,
            binding.cellBinding,
            2131231659
        )

        binding.iconImage.visibility = View.VISIBLE
        binding.rootView.visibility = View.VISIBLE
        binding.divider.visibility = View.GONE

        val thumbUrl = attraction.thumbUrl
        if(thumbUrl != null) {
            // The image callback gets only a weak reference to the binding, so a pending load does
            // not keep this row's views reachable.
            val weakReference = WeakReference(binding)
            
            val request = Picasso.get().load(thumbUrl)

            // Random placeholder colour while the image loads.
            val placeholder = when((1..13).random()) {
                // A new colour is drawn on every bind, so the same item can show a different
                // placeholder each time its row is rebound.
                1 -> 2131100511
                2 -> 2131100515
                3 -> 2131100516
                4 -> 2131100517
                5 -> 2131100518
                6 -> 2131100519
                7 -> 2131100520
                8 -> 2131100521
                9 -> 2131100522
                10 -> 2131100512
                11 -> 2131100513
                else -> 2131100514
            }
            request.placeholder(placeholder)
            request.into(binding.avatarImage, ImageLoadCallback(weakReference))
        }
        
        else {
            // Cancelling first stops an earlier item's pending load on this recycled view from
            // landing after setImageResource(0) clears the image.
            Picasso.get().cancelRequest(binding.avatarImage)
            binding.avatarImage.setImageResource(0)
            binding.divider.visibility = View.GONE
            binding.iconImage.visibility = View.VISIBLE
            binding.rootView.visibility = View.VISIBLE
        }

        // With no main tag, the tag name text is cleared.
        attraction.mainTag?.let { tag ->
            binding.tagBinding.nameText.text = tag.name
        } ?: run {
            binding.tagBinding.nameText.text = ""
        }

        val latitude = attraction.latitude
        val longitude = attraction.longitude
        if(latitude != null && longitude != null) {
            binding.statusIcon.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.VISIBLE
            // With no device location yet, the subtitle is shown but blank.
            val myLocation = LocationHolder.location

            val addressText = if(myLocation == null) {
                ""
            }

            else {
                // distanceTo gives metres as a Float and toInt truncates it, so 1234.9 m becomes
                // 1234.
                val distanceInMeters = LocationUtils.createLocation(latitude, longitude, "gps").distanceTo(myLocation).toInt()
                val formatter = CountFormatter(ConsumerItrafficApp.instance, distanceInMeters, false, true, false, true, false)
                formatter.format2()
            }

            binding.subtitleText.text = addressText
        }
        
        else {
            binding.statusIcon.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
        }

        val iconAndTime = attraction.timeShortText
        
        // A null text gives null from the safe call and false from the elvis, so null and empty
        // text both take the else branch.
        if(iconAndTime?.isNotEmpty() ?: false) {
            binding.dateText.text = iconAndTime
            binding.dateIcon.visibility = View.VISIBLE
        }
        
        else {
            binding.dateIcon.visibility = View.GONE
            binding.dateText.text = ""
        }

        // setOnClickListener replaces the listener from any earlier bind, so a recycled row
        // reports only the item it now shows.
        binding.root.setOnClickListener(AttractionClickListener(this, attraction))
    }
}
