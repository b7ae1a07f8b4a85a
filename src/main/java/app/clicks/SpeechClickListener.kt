package app.clicks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.Toast
import com.zendanex.itraffic.R
import com.zendanex.itraffic.modules.contribute.fragments.ContributeFragment
import com.zendanex.itraffic.ui.activities.crowdsourcing.ReportCommentActivity
import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity

/**
 * Kind 0: starts voice input for the comment; the result arrives with request code 338. Kind 1:
 * the event details' Delete asks to confirm, then removes the event on the server (its report
 * request, as the search results' Delete does); the details close once it is gone. Kind 2: the
 * contribute screen's sheet opens.
 */
class SpeechClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (kind == 2) {
            (owner as ContributeFragment).createBottomSheet().show()
            return
        }
        if (kind == 1) {
            val details = owner as EventDetailsActivity
            details.eventsCallbackHolder.showReportDialog(details.eventId)
            return
        }
        val act = owner as ReportCommentActivity
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        try {
            act.startActivityForResult(intent, 338)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(act, act.getString(R.string.voice_not_supported), Toast.LENGTH_SHORT).show()
        }
    }
}
