package app.personalization.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.listeners.NameSubmitListener
import app.view.util.ViewUtils

class NameEditorActionListener(
    private val fragment: NameEntryFragment,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        var consume = false
        // Only the Next action is consumed; other actions return false and keep their default
        // handling. The keyboard is hidden even when the activity cannot submit.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            ViewUtils.hideKeyboard(fragment.requireActivity())
            (fragment.activity as? NameSubmitListener)?.let {
                ViewUtils.hideKeyboard(fragment.requireActivity())
                it.submit()
            }
            consume = true
        }
        return consume
    }
}
