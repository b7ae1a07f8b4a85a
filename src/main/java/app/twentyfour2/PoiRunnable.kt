/*
 * Runnable whose `kind` picks the action. Kind 0 resets all four padding values of the map on the
 * given map fragment to zero. Any other kind refreshes the dots of a BaseDotsIndicator. The `view`
 * must match the kind, or the cast throws.
 */
package app.twentyfour2

import com.zendanex.itraffic.modules.twentyfouroverseven.fragments.TwentyFourMapFragment
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import app.map.MapFragment

internal class PoiRunnable(
  private val kind: Int,
  private val view: Any
) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        val fragment = view as TwentyFourMapFragment
        val mapFragment = fragment.getMapFragment()
        MapFragment.applyPadding(
          mapFragment,
          0,
          0,
          0,
          0
        )
      }

      else -> {
        (view as BaseDotsIndicator).refreshDots()
      }
    }
  }
}
