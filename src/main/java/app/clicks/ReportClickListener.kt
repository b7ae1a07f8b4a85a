/*
 * Handles a click by kind. Kind 0 opens the comment screen for a crowd report, passing any typed
 * summary and the category. Every other kind saves the event's phone number and description into
 * UrlStorage and goes back.
 */
package app.clicks

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.map.ui.BaseActivity
import storage.UrlStorage
import com.zendanex.itraffic.R
import com.zendanex.itraffic.ui.activities.crowdsourcing.CymeMexReportingDetailsActivity
import com.zendanex.itraffic.ui.activities.crowdsourcing.ReportCommentActivity
import com.zendanex.itraffic.ui.activities.events.EventAddEditDetailsSubActivity

class ReportClickListener(val owner: BaseActivity, val kind: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val act = owner as CymeMexReportingDetailsActivity
                val reportCommentIntent =
                    Intent(act.baseContext, ReportCommentActivity::class.java)
                // The REPORT_COMMENT extra is added only when the title differs from both
                // placeholder strings, so an unedited field sends no comment to the comment
                // screen.
                if (!act.binding!!.title.text.equals(act.resources.getString(R.string.crowd_source_report_placeholder))) {
                    if (!act.binding!!.title.text.equals(act.resources.getString(R.string.crowd_source_summary_hint))) {
                        reportCommentIntent.putExtra(
                            "REPORT_COMMENT",
                            act.binding!!.title.text
                        )
                    }
                }
                // The category is passed whether or not a comment was added.
                reportCommentIntent.putExtra("CROWD_SOURCE_CATEGORY", act.category)

                // Starting for a result means the comment screen's answer returns to this activity
                // with request code 1977.
                act.startActivityForResult(
                    reportCommentIntent,
                    1977
                )
            }
            else -> {
                // This covers every kind except 0. iconView and footerRow must be EditText views, or
                // the casts throw. Both values go into the UrlStorage singleton before the screen
                // closes.
                val act = owner as EventAddEditDetailsSubActivity
                val urlStorage: UrlStorage = UrlStorage.getInstance()
                urlStorage.info.setPhoneNumber((act.binding.iconView as EditText).text.toString())
                urlStorage.info.setDescription((act.binding.footerRow as EditText).text.toString())
                act.onBackPressed()
            }
        }
    }
}
