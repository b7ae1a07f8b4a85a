/*
 * Dials a POI's phone number from the list fragment's activity. It does nothing when the number is
 * null, and it records no analytics.
 */
package app.twentyfour2

import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourPoi
import com.zendanex.itraffic.modules.twentyfouroverseven.fragments.TwentyFourListFragment
import com.zendanex.itraffic.utils.NavigationUtils

internal class PoiDialerLambda(
  private val fragment: TwentyFourListFragment
) : (TwentyFourPoi) -> Unit {
  override operator fun invoke(parameterValue: TwentyFourPoi) {
    parameterValue.phoneNumber?.let { phoneNumber ->
      NavigationUtils.dialPhoneNumber(
        fragment.requireActivity(),
        phoneNumber
      )
    }
  }
}
