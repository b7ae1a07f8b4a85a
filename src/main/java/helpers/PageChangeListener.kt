package helpers

import androidx.viewpager2.widget.ViewPager2
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationWizardActivity

/**
 * Keeps the wizard's header, progress and buttons in step with the page shown, also when the
 * user swipes.
 */
class PageChangeListener(private val activity: PersonalizationWizardActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.updateStep(position)
    }
}
