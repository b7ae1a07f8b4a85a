package app.discover

import androidx.fragment.app.Fragment

/**
 * Holds a deferred action.
 *
 * kind selects the deferred action:
 *  - 0: recompute the peek height and reapply the map insets
 *  - otherwise: return a value obtained from the owning fragment
 */
class MapRefreshAction(
  private val kind: Int, private val owner: Any
) : () -> Any? {
  override fun invoke(): Any? {
    return when (kind) {
      // The peek height becomes the bottom inset and the other insets are kept. Unit is returned
      // as the result.
      0 -> {
        val viewModel = owner as MapInsetsController
        val peekHeight = viewModel.peekHeight
        viewModel.bottom = peekHeight
        val bottom = viewModel.bottom
        viewModel.applyInsets(
          viewModel.left,
          viewModel.top,
          viewModel.right,
          bottom,
          true
        )
        Unit
      }

      else -> (owner as Fragment).requireActivity()
    }
  }
}
