/*
 * Reports every parking save result to analytics, always tagged with the source "button".
 */
package app.home.tasks

import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.parking.model.ParkingSavingOpResult

object ParkingSavingResultTracker : (ParkingSavingOpResult) -> Unit
{
    override fun invoke(result: ParkingSavingOpResult) = AnalyticsTracker.instance.trackParkingSaved("button", result)
}
