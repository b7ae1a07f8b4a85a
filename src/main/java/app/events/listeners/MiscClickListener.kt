/*
 * Dispatches a click by action code across three unrelated targets. Code 0 closes the event image
 * screen. Code 1 posts a toggle on the default event bus and briefly disables the header's action
 * image. Any other code records search analytics for the search fragment before opening the
 * address search screen.
 */
package app.events.listeners

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import busevents.ToggleEvent
import com.zendanex.itraffic.crashlatics.BreadcrumbTracker
import com.zendanex.itraffic.crashlatics.Breadcrumbs
import com.zendanex.itraffic.msgplaces.analytics.SearchAnalyticsManager
import com.zendanex.itraffic.msgplaces.analytics.SearchFlowEventType
import com.zendanex.itraffic.renvatix.view.activities.RenvaTixSearchActivity
import com.zendanex.itraffic.ui.activities.events.EventImageActivity
import app.databinding.HeaderBinding
import org.greenrobot.eventbus.EventBus
import app.navigation.preview.ActionTask
import app.search3.SearchFragment
import app.analytics.AnalyticsParams

/**
 * High consolidation listener handling multiple distinct actions dependent on target
 */
class MiscClickListener(private val action: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> (target as EventImageActivity).onBackPressed()
            1 -> {
                EventBus.getDefault().post(ToggleEvent())
                val header = target as HeaderBinding
                // Disabled for a second, re-enabled by the posted task
                header.actionImage.isEnabled = false
                // The task is posted to the main looper, so it runs 1000 ms later on the UI
                // thread, where view state may be changed.
                Handler(Looper.getMainLooper()).postDelayed(ActionTask(0, header), 1000L)
            }
            else -> {
                val fragment = target as SearchFragment
                // The breadcrumb and both analytics events are logged before the launch, so they
                // are recorded even when the launcher is null and nothing opens.
                BreadcrumbTracker.logScreen(Breadcrumbs.QAR_SEARCH)
                SearchAnalyticsManager.addSearchFlowEvent(fragment.searchText, emptyList(), null, SearchFlowEventType.NATIONAL_ADDRESS_CLICKED, null)
                AnalyticsTracker.instance.logEvent(
                    "tap_on_qars_functionality",
                    mapOf("place" to "Search"),
                    System.currentTimeMillis()
                )
                // When the launcher is null, the safe call skips the whole call, including
                // requireContext and building the intent.
                fragment.destinationLauncher?.launch(Intent(fragment.requireContext(), RenvaTixSearchActivity::class.java), null)
            }
        }
    }
}
