/*
 * Fills a four-text row for each Destination: D shows the localized name, A the formatted
 * distance, B the flags and C the sequence of its DataChange.
 */
package app.dorverix

import app.databinding2.FourTextBinding
import app.snackbar2.CountFormatter
import localization.InstructionText
import app.user.model.DataChange
import com.zendanex.msgcommons.entity.Destination
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

/**
 * Every item must be a Destination whose originalIdentifiable is a parking DataChange; any other type throws
 * ClassCastException.
 */
class ParkingListAdapter(
        context: Context, resource: Int, objects: List<Destination>
) : ArrayAdapter<Destination>(context, resource, objects) {

	/**
	 * convertView is never reused, so each call inflates a fresh binding.
	 */
	@SuppressLint("ViewHolder")
    override fun getView(
            position: Int, convertView: View?, parent: ViewGroup
    ): View {

    	// The adapter's context must be an Activity; any other Context fails this cast.
    	val binding = FourTextBinding.inflate((context as Activity).layoutInflater, parent, false)

		// A null item at this position throws here.
		val item = getItem(position)!!
		(item.originalIdentifiable as Any as DataChange).let {

			binding.textD!!.text = InstructionText.getLocalizedName(it.textsWithLocale)

		    binding.textA!!.text = CountFormatter(context, item.distanceToTargetMeters, false, true, true, true, false).format2()

		    binding.textB!!.text = it.flags.toString()

		    binding.textC!!.text = it.sequence.toString()
        }

        return binding.root
    }

}
