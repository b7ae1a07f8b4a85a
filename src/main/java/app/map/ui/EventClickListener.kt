/*
 * Handles a click in one of two ways chosen by selector. With 0, the owner is an EventMapActivity
 * and the click acts as back. Any other value treats the owner as an EmptyAndroidAutoActivity and
 * ends navigation from the phone. It stops the session, posts the ending reason, logs the step and
 * announces the end on the event bus.
 */
package app.map.ui

import androidx.appcompat.app.AppCompatActivity

import android.view.View
import com.zendanex.itraffic.androidauto.EmptyAndroidAutoActivity
import com.zendanex.itraffic.ui.activities.EventMapActivity
import com.zendanex.msgnavigationservices.events.NavigationExternalEndingReason
import app.tasks.NavigationSessionManager
import app.navigation.EndingReasonEvent
import app.androidauto.model.NavigationEndedFromPhoneEvent
import org.greenrobot.eventbus.EventBus
import androidauto2.AndroidAutoBridge
import app.logging.AppLogger

/**
 * The owner is declared as AppCompatActivity but is cast per selector, so it must be the matching activity.
 */
class EventClickListener(owner: AppCompatActivity, private val selector: Int) :
    View.OnClickListener {
    private val owner: AppCompatActivity

    override fun onClick(v: View) {
        when (selector) {
            0 -> {
                (owner as EventMapActivity).onBackPressed()
            }
            else -> {
                // The session is fetched with the application context, not the activity, and is
                // stopped before any event is posted.
                NavigationSessionManager.getInstance((owner as EmptyAndroidAutoActivity).applicationContext)
                    .stop2()
                // Subscribers receive FROM_BLOCKER_SCREEN as the reason the navigation ended.
                EventBus.getDefault().post(EndingReasonEvent(NavigationExternalEndingReason.FROM_BLOCKER_SCREEN))
                // The bridge object is loaded before the end of navigation is logged.
                AndroidAutoBridge
                AppLogger.log(
                    false,
                    "androidAuto",
                    "androidAutoLog",
                    "WainAndroidAutoBridge notifyCarPlayAboutNavigationEndFromMobile"
                )
                // Posted last, after the session is stopped and the log line is written.
                EventBus.getDefault().post(NavigationEndedFromPhoneEvent())
            }
        }
    }

    init {
        this.owner = owner
    }
}
