package app.discover

import app.map.MapFragment
import app.util.AppUtils
import com.zendanex.itraffic.modules.twentyfouroverseven.fragments.TwentyFourMapFragment
import kotlin.jvm.internal.Ref

/**
 * Holds a deferred side effect extracted from a function call.
 *
 *  - kind == 0: run a stored block if the current fragment is still active
 *  - otherwise: measure the bottom menu and apply map padding
 */
class FragmentActionRunnable(
  private val owner: Any?, private val kind: Int, private val extra: Any?
) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        val viewModel = owner as MapInsetsController

        val action = extra as () -> Unit
        // The block runs only while the referenced fragment still exists and is active; otherwise
        // it is dropped.
        val fragment = viewModel.fragmentRef.get()

        if (fragment != null && AppUtils.isFragmentActive(fragment)) {
          action.invoke()
        }
      }

      else -> {
        val bottomHeightRef = owner as Ref.IntRef

        val fragment = extra as TwentyFourMapFragment

        fragment.getBottomMenuAdapter().menuHolder.currentMenu.let {
          // The height goes into the shared ref so the caller sees it. It is 0 when there is no
          // root.
          bottomHeightRef.element = it?.measuredHeight ?: 0
        }
        MapFragment.applyPadding(fragment.getMapFragment(), 0, 0, 0, bottomHeightRef.element)
      }
    }
  }
}
