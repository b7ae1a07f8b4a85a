package app.clicks

import android.app.Activity
import android.view.View
import com.zendanex.itraffic.ui.activities.crowdsourcing.ReportCommentActivity
import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity

/** Kind 0: leaves the comment screen without a comment. Any other kind: toggles the shown event's subscription. */
class SubscribeClickListener(val owner: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (kind == 0) {
            val act = owner as ReportCommentActivity
            act.setResult(Activity.RESULT_CANCELED)
            act.finish()
        } else {
            val act = owner as EventDetailsActivity
            act.loader.updateSubscription(act.event, !act.event.isSubscribed)
        }
    }
}
