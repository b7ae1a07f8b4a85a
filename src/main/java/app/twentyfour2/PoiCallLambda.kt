/*
 * Tap handler for a POI in the list. It first records the tap for analytics, using the view
 * model's current category. It then dials the POI's phone number from the fragment's activity. The
 * tap is tracked even when the POI has no phone number and nothing is dialled.
 */
package app.twentyfour2

import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourPoi
import com.zendanex.itraffic.modules.twentyfouroverseven.fragments.TwentyFourListFragment
import com.zendanex.itraffic.utils.NavigationUtils

internal class PoiCallLambda(
  private val fragment: TwentyFourListFragment
) : (TwentyFourPoi) -> Unit {
  override operator fun invoke(parameterValue: TwentyFourPoi) {
    AnalyticsTracker.instance.trackTwentyFourPoiTap(
      fragment.getViewModel().category,
      parameterValue
    )
    parameterValue.phoneNumber?.let { phoneNumber ->
      NavigationUtils.dialPhoneNumber(
        fragment.requireActivity(),
        phoneNumber
      )
    }
  }
}
