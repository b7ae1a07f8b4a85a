/*
 * Runs one of two click behaviours, chosen by the integer action given at construction, and casts
 * the untyped target to the type that branch needs. Action 0 logs a tap, stores the wizard's
 * minimized flag and animates the fragment's full panel. Any other code closes a permissions
 * activity with an exit animation.
 */
package app.personalization.ui

import android.view.View
import com.zendanex.itraffic.R
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.msgcommons.permission.PermissionsActivity
import app.analytics.AnalyticsTracker

internal class ActionClickListener(
    private val action: Int, private val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            ACTION_MINIMIZE_PERSONALIZATION_WIZARD -> {
                // A target of any other type fails here with ClassCastException.
                val fragment = target as PersonalizationMainFragment
                AnalyticsTracker.trackPersonalizationTap("Minimize wizard")
                AppPreferences.setWorldCupWizardInitiationViewMinimized(true)
                fragment.animateFullPanel()
            }
            else -> {
                (target as PermissionsActivity).finish()
                // Called after finish so that these two exit animations replace the default
                // transition.
                target.overridePendingTransition(
                    R.anim.exit_anim, R.anim.exit_anim_down
                )
            }
        }
    }

    companion object {
        const val ACTION_MINIMIZE_PERSONALIZATION_WIZARD = 0
    }
}
