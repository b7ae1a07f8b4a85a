package app.clicks

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zendanex.itraffic.ui.activities.crowdsourcing.ReportCommentActivity

/**
 * Kind 0: the typed comment goes back to the report screen as REPORT_COMMENT_RESULT and the comment
 * screen closes.
 */
class ReportCommentClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        val act = owner as ReportCommentActivity
        val result = Intent()
        result.putExtra("REPORT_COMMENT_RESULT", act.commentText())
        act.setResult(Activity.RESULT_OK, result)
        act.finish()
    }
}
