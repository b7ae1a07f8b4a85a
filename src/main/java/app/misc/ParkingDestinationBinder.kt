/*
 * The companion's static binder fills a ParkingItemView from a destination whose original
 * identifiable is a Parking. The view may be null, in which case every view call is skipped. The
 * name is set first, then the view is cleared, and the label, badge and info lines are added only
 * when their fields call for them. The companion also offers a shared instance and a bit-mixing
 * helper.
 */
package app.misc

import app.events.ParkingItemView
import com.google.android.gms.location.LocationServices
import com.zendanex.itraffic.R
import com.zendanex.msgcommons.entity.Destination
import components.InstanceContainer
import components.InstanceFactory
import parking.Parking
import parking.label
import java.util.Locale

class ParkingDestinationBinder : InstanceFactory {

    companion object {
        @JvmField
        val INSTANCE = ParkingDestinationBinder()

        @JvmStatic
        fun interleaveBits(value: Int): Int {
            val low = value and 0x12492492
            val high = value and 0x24924924
            return (value and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
        }

        @JvmStatic
        fun bindParkingDestination(destination: Destination, destinationView: ParkingItemView?) {
            // A destination wrapping anything other than a Parking throws ClassCastException here.
            val parkingFacility = destination.originalIdentifiable as Parking

            //Car park name
            if (destinationView != null) {
                destinationView.setName(destination.getLocalizedName().trim());
            }

            //Clear previous content.
            if (destinationView != null) {
                destinationView.clear();
            }

            //Attach car park label.
            if (!parkingFacility.label.isNullOrEmpty() && destinationView != null) {
                val label = if (Locale.getDefault().getLanguage() == "ar") {
                    // Arabic locale.

                    parkingFacility.note;
                } else {
                    parkingFacility.label;
                }

                destinationView.setLabel(label);
            }

            // Car park badge.
            if (parkingFacility.priority != 0 && destinationView != null) {
                var resourceID: Int;

                // Colour follows count: for example, count 2 with priority 5 gives setBadge(5,
                // orange), while any count outside 1 to 3 gets grey.
                when (parkingFacility.count) {
                    1 -> resourceID = R.color.dark_green_78bc34;
                    2 -> resourceID = R.color.orange_FFAA01;
                    3 -> resourceID = R.color.strong_red_FB3133;
                    else -> resourceID = R.color.grey_79797b;
                }

                destinationView.setBadge(parkingFacility.priority, resourceID);
            }


            if (parkingFacility.active) {
                // Info lines appear only for active facilities whose count is neither 4 nor 6.
                if (parkingFacility.count != 4 && parkingFacility.count != 6) {
                    if (destinationView != null) {
                        destinationView.setPrimaryInfo(
                                parkingFacility.sequence.toString(),
                                if (parkingFacility.type != 0) parkingFacility.type.toString() else null
                        );
                    }

                    // Secondary info needs a positive flags value; a status of 0 is likewise
                    // passed as null.
                    if (parkingFacility.flags > 0 && destinationView != null) {
                        destinationView.setSecondaryInfo(
                                parkingFacility.flags.toString(),
                                if (parkingFacility.status != 0) parkingFacility.status.toString() else null
                        );
                    }
                }
            }
        }
    }


    override fun create(container: InstanceContainer?): Any? {
        val api = LocationServices.API;
        return null
    }
}
