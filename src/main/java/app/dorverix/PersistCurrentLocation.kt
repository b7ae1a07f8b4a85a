/*
 * Reports a parking-save result to analytics tagged "current_location"; it does not store anything
 * itself.
 */
package app.dorverix

import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.parking.model.ParkingSavingOpResult

object PersistCurrentLocation : (ParkingSavingOpResult) -> Unit {

    override fun invoke(parkingSavingResult: ParkingSavingOpResult) {
        AnalyticsTracker.trackParkingSaved("current_location", parkingSavingResult)
    }
}
