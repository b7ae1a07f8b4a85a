/*
 * Fills the views of one car park row; its binding is inflated from parent's context, with
 * attachToParent passed straight on. clear hides the label, badge, availability and count views.
 * Each setter writes its text and makes its view visible again, so a reused row shows only what
 * the latest setters filled.
 */
package events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding2.ItemParkingDestinationBinding
import app.events.ParkingItemView

/** A car park row inflated into parent: its binding, filled through ParkingItemView. */
class ParkingItemHolder(parent: ViewGroup, attachToParent: Boolean) : ParkingItemView {
    val binding: ItemParkingDestinationBinding =
        ItemParkingDestinationBinding.inflate(LayoutInflater.from(parent.context), parent, attachToParent)

    override fun setName(name: String) {
        binding.nameText.text = name
    }

    override fun clear() {
        binding.labelText.visibility = View.GONE
        binding.badgeText.visibility = View.GONE
        binding.availability.visibility = View.GONE
        binding.parkingCountLayout.visibility = View.GONE
    }

    override fun setLabel(label: String?) {
        binding.labelText.text = label
        binding.labelText.visibility = View.VISIBLE
    }

    override fun setBadge(priority: Int, colorRes: Int) {
        binding.badgeText.text = priority.toString()
        // colorRes is a colour resource, resolved against the row's own context.
        binding.badgeText.setBackgroundColor(ContextCompat.getColor(binding.root.context, colorRes))
        binding.badgeText.visibility = View.VISIBLE
    }

    override fun setPrimaryInfo(value: String, unit: String?) {
        // A null unit shows the value alone; for example, value "12" with unit "min" gives "12
        // min", and with no unit gives "12".
        binding.availability.text = if (unit == null) value else "$value $unit"
        binding.availability.visibility = View.VISIBLE
    }

    override fun setSecondaryInfo(value: String, unit: String?) {
        binding.parkingCountText.text = if (unit == null) value else "$value $unit"
        binding.parkingCountLayout.visibility = View.VISIBLE
    }
}
