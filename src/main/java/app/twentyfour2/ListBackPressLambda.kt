/*
 * Callable that passes a back press to the activity hosting the given map fragment.
 */
package app.twentyfour2

import com.zendanex.itraffic.modules.twentyfouroverseven.fragments.TwentyFourMapFragment

internal class ListBackPressLambda(
  private val fragment: TwentyFourMapFragment
) : () -> Unit {
  override operator fun invoke() {
    fragment.requireActivity().onBackPressed()
  }
}
