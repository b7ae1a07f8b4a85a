/*
 * Starts the personalization wizard on click through the fragment's activity-result launcher, then
 * records analytics. These are a tap event and a start event whose operation tells a first run
 * apart from a run after the wizard was finished.
 */
package app.personalization.ui

import android.content.Intent
import android.view.View
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationWizardActivity
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import app.analytics.AnalyticsTracker

internal class WizardStartClickListener(private val fragment: PersonalizationMainFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // With a null launcher nothing is launched, yet the tap and start events below are still
        // logged.
        fragment.wizardLauncher?.launch(
            Intent(
                fragment.requireActivity(), PersonalizationWizardActivity::class.java
            ), null
        )
        AnalyticsTracker.trackPersonalizationTap("Start wizard")
        // The operation tells whether the wizard was already finished once (edit) or not (add)
        if (AppPreferences.isWorldCupWizardFinished()) {
            AnalyticsTracker.logEvent(
                "user_started_worldcup_wizard",
                mapOf("operation" to "Edit"), System.currentTimeMillis()
            )
        } else {
            AnalyticsTracker.logEvent(
                "user_started_worldcup_wizard",
                mapOf("operation" to "Add"), System.currentTimeMillis()
            )
        }
    }
}
