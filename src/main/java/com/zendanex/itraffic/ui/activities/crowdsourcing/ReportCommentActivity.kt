package com.zendanex.itraffic.ui.activities.crowdsourcing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.inputmethod.InputMethodManager
import app.map.ui.BaseActivity
import app.clicks.ReportCommentClickListener
import app.clicks.SpeechClickListener
import app.clicks.SubscribeClickListener
import com.zendanex.itraffic.R
import com.zendanex.itraffic.entity.CymeMexCategory
import databinding.ReportCommentBinding

/**
 * The icon based popup comment based activity for reporting a comment.
 */
class ReportCommentActivity : BaseActivity() {

    companion object {
        /** Opens the comment screen for the report screen's category. */
        @JvmStatic
        fun newExternalIntent(activity: CymeMexReportingDetailsActivity): Intent =
            Intent(activity, ReportCommentActivity::class.java).putExtra("CROWD_SOURCE_CATEGORY", activity.category)
    }

    private var binding: ReportCommentBinding? = null

    /** The comment as typed. */
    fun commentText(): String = binding!!.commentText.text.toString()

    /**
     * @param[savedInstanceState] used for restoring state to an existing activity, can be `null` for a new instance
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent, then bound and set as the content view as the
        // same view.
        val view = layoutInflater.inflate(R.layout.report_comment, null)
        binding = ReportCommentBinding.bind(view)

        setContentView(view)

        // Check if editing an existing comment
        val comment = intent.getStringExtra("REPORT_COMMENT")
        // An existing comment takes precedence. The hint is only set when no comment was passed.
        if (comment != null) {
            binding!!.commentText.setText(comment)
        } else {
            // Set a hint.
            val category = intent.getSerializableExtra("CROWD_SOURCE_CATEGORY") as CymeMexCategory
            // Category id 7 gets its own hint text.
            if (category.id == 7) {
                binding!!.commentText.setHint(R.string.Please_briefly_describe)
            } else {
                binding!!.commentText.setHint(R.string.comment_hint)
            }
        }

        // Assign report button action.
        binding!!.reportButton.setOnClickListener(ReportCommentClickListener(0, this))
        binding!!.speechButton.setOnClickListener(SpeechClickListener(0, this))
        binding!!.subscribeButton.setOnClickListener(SubscribeClickListener(this, 0))

        // Immediately show keyboard.
        binding!!.commentText.requestFocus()
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding!!.commentText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Result of the speech recognition.
     *
     * @param[requestCode] code for which this result was returned
     * @param[resultCode] if the result was successful
     * @param[data] if detected
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // If result was the speech response.
        if ((requestCode == 338) && resultCode == RESULT_OK) {
            data?.let {
                val recognitionResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                recognitionResults?.let {
                    // The first recognition match replaces the whole comment text, including any
                    // existing comment.
                    val matches = recognitionResults[0]
                    binding!!.commentText.setText(matches)
                }
            }
        }
    }
}
