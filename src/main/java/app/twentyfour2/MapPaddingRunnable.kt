/*
 * Runnable that reads the measured width of the bottom menu, or 0 when no menu is showing. It
 * stores that width in the shared IntRef for other holders to read, then applies it as the map's
 * third padding value.
 */
package app.twentyfour2

import com.zendanex.itraffic.modules.twentyfouroverseven.fragments.TwentyFourMapFragment
import kotlin.jvm.internal.Ref
import app.map.MapFragment

internal class MapPaddingRunnable(
  private val padding: Ref.IntRef,
  private val fragment: TwentyFourMapFragment
) : Runnable {
  override fun run() {
    val bottomSheetPadding = fragment.getBottomMenuAdapter().menuHolder.currentMenu?.measuredWidth ?: 0
    padding.element = bottomSheetPadding
    MapFragment.applyPadding(
      fragment.getMapFragment(),
      0,
      0,
      bottomSheetPadding,
      0
    )
  }
}
