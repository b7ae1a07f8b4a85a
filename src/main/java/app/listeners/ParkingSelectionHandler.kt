/*
 * Starts a stadium preview for a chosen parking type and its geofence coordinates, using stadium
 * info read from a shared reference.
 */
package app.listeners

import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.worldcup.data.ParkingType
import app.stadium.model.Geofence
import app.stadium.model.StadiumInfo
import kotlin.jvm.internal.Ref

/**
 * The ObjectRef's element can be set after construction (StadiumFormHandler case 0 writes
 * StadiumInfo into such a ref) and is read only when invoked.
 */
class ParkingSelectionHandler(
        private val stadiumInfo : Ref.ObjectRef<StadiumInfo?>,
        private val returned : PersonalizationAttractionDetailsActivity
) : Function2<ParkingType, List<Geofence>?, Unit> {
    override fun invoke(type: ParkingType, coordinates : List<Geofence>?) {
        // While element is still null the call does nothing; null coordinates are passed on
        // unchanged.
        stadiumInfo.element?.let { model ->
            returned.navigationStartHelper.startStadiumPreview(
                    model,
                    coordinates,
                    type
            )
        }

    }
}
