/*
 * Reports a parking-save result to analytics tagged "dropped_pin"; it does not store anything
 * itself.
 */
package app.dorverix

import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.parking.model.ParkingSavingOpResult

object PersistDroppedPin : (ParkingSavingOpResult) -> Unit {

    override fun invoke(parkingSavingResult: ParkingSavingOpResult) {
        AnalyticsTracker.trackParkingSaved("dropped_pin", parkingSavingResult)
    }
}
