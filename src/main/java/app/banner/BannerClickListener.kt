/*
 * Handles clicks for three screens, picked by the action code: 0 toggles a BannerController
 * between expanded and collapsed, swapping its icon and volume; 1 brings the personalization
 * wizard from its compact panel to the full view; any other code closes a PermissionsActivity with
 * an exit animation. The target must be the type its action casts to, or onClick throws
 * ClassCastException.
 */
package app.banner

import androidx.core.content.ContextCompat
import android.view.View
import android.view.animation.OvershootInterpolator
import app.analytics.AnalyticsTracker
import app.personalization.ui.UnitAction
import com.zendanex.itraffic.R
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.msgcommons.permission.PermissionsActivity

class BannerClickListener(private val action: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val controller = target as BannerController
                controller.expanded = !controller.expanded
                val exp = controller.expanded
                val player = controller.player
                val binding = controller.binding
                if (exp) {
                    binding.thumbnailImage.setImageResource(R.drawable.ic_maximize)
                    // Expanded passes 0f to setVolume. Collapsed passes 1f.
                    player.setVolume(0f)
                } else {
                    binding.thumbnailImage.setImageResource(R.drawable.ic_minimize)
                    player.setVolume(1f)
                }
            }
            1 -> {
                val fragment = target as PersonalizationMainFragment
                AnalyticsTracker.instance.trackPersonalizationTap("Maximize wizard")
                AppPreferences.setWorldCupWizardInitiationViewMinimized(false)
                val fullBinding = fragment.binding
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the title and container show
                // while the search box leaves the layout.
                fullBinding.innerBinding.titleText.visibility = 0
                fullBinding.innerBinding.containerLayout.visibility = 0
                fullBinding.innerBinding.searchBox.root.visibility = 8
                fullBinding.innerBinding.root.setBackgroundResource(R.drawable.wc_bg_onboarding_gradient)
                fragment.requireActivity().window.statusBarColor = ContextCompat.getColor(fragment.requireContext(), R.color.transparent)
                fullBinding.innerBinding.root.elevation = 2.0f
                fullBinding.sectionBinding.compactPanel.visibility = 8
                fullBinding.sectionBinding.full.visibility = 0
                val root = fullBinding.sectionBinding.full
                // Scales the full section from 0 to 1 with an overshoot, so it pops slightly past
                // full size before settling.
                PersonalizationMainFragment.animateScale(root, 0f, 1f, OvershootInterpolator(), UnitAction)
            }
            else -> {
                val idx = PermissionsActivity.DEFAULT_INDEX
                val activity = target as PermissionsActivity
                activity.finish()
                // Called right after finish so the transition applies to this close: R.anim.none
                // for the screen coming back, activity_exit for this one.
                activity.overridePendingTransition(R.anim.none, R.anim.activity_exit)
            }
        }
    }
}
