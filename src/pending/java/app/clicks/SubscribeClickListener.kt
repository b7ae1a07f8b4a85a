package app.clicks

import android.app.Activity
import android.view.View
import com.zendanex.itraffic.ui.activities.crowdsourcing.ReportCommentActivity

/** Kind 0: leaves the comment screen without a comment. */
class SubscribeClickListener(val owner: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val act = owner as ReportCommentActivity
        act.setResult(Activity.RESULT_CANCELED)
        act.finish()
    }
}
