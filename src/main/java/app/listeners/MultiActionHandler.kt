package app.listeners

import android.content.Context
import android.os.Bundle
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import app.analytics.AnalyticsTracker
import app.personalization.Attraction

/**
 * Dispatches on ignore: 0 takes a fan-zone Attraction, any other value a Throwable.
 * The argument and returned must match the chosen case, or a ClassCastException is thrown.
 */
class MultiActionHandler(
        private val ignore: Int,
        private val returned: Any
) : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        when (ignore) {
            0 -> {
                val fanZone = it as Attraction
                val activity = returned as PersonalizationAttractionDetailsActivity
                // The event names the attraction being viewed, not the fan zone tapped.
                AnalyticsTracker.trackPersonalizationDetailsAction(activity.attraction.surId, activity.attraction.title, "Choose fan zone")
                activity.openRelatedAttraction(fanZone, AttractionDetailsOriginatorEnum.FAN_ZONES)
                return Unit
            }

            else -> {
                it as Throwable
                (returned as retrofit2.Call<*>).cancel()
                return Unit
            }
        }
    }
}
