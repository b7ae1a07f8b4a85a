package app.clicks

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zendanex.itraffic.modules.contribute.fragments.ContributeFragment
import com.zendanex.itraffic.ui.activities.crowdsourcing.ReportCommentActivity
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity
import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity

/**
 * Kind 0: the typed comment goes back to the report screen as REPORT_COMMENT_RESULT and the comment
 * screen closes. Kind 1: the shown event opens in the event editor. Any other kind: the contribute
 * screen's sheet opens.
 */
class ReportCommentClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val act = owner as ReportCommentActivity
                val result = Intent()
                result.putExtra("REPORT_COMMENT_RESULT", act.commentText())
                act.setResult(Activity.RESULT_OK, result)
                act.finish()
            }
            1 -> {
                val act = owner as EventDetailsActivity
                act.startActivity(Intent(act, AddEditEventActivity::class.java).putExtra("EVENT", act.event))
            }
            else -> (owner as ContributeFragment).createBottomSheet().show()
        }
    }
}
