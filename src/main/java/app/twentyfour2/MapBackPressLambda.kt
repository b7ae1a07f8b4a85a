/*
 * Callable that passes a back press to the activity hosting the given list fragment.
 */
package app.twentyfour2

import com.zendanex.itraffic.modules.twentyfouroverseven.fragments.TwentyFourListFragment

internal class MapBackPressLambda(
  private val fragment: TwentyFourListFragment
) : () -> Unit {
  override operator fun invoke() {
    fragment.requireActivity().onBackPressed()
  }
}
