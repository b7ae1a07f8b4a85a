/*
 * Routes a click by activityIndex: index 0 starts navigation and index 1 selects the first stadium
 * route. Any other index marks the matches view model as having content and refreshes visibility.
 */
package app.navigation.preview

import android.view.View
import androidx.fragment.app.Fragment
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewFragment
import app.personalization.ui.MatchesFragment

/**
 * 按 activityIndex 分派到对应 Fragment 的点击处理。
 */
class FragmentClickListener(val activityIndex: Int, val fragment: Fragment) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (activityIndex) {
      0 -> (fragment as NavigationPreviewFragment).startNavigation()

      1 -> {
        (fragment as StadiumNavigationPreviewFragment).selectRoute(0)
      }

      else -> {
        var patterns = (fragment as MatchesFragment).viewModel
        patterns.hasContent = true
        fragment.updateVisibility()
      }
    }
  }
}
