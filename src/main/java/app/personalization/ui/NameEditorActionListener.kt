/*
 * Handles the keyboard's Next action on the name field: it hides the keyboard and, when the host
 * activity is a WizardNavigator, moves to the next page. Next is reported as consumed even without
 * a navigator; other actions return false for default handling.
 */
package app.personalization.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import helpers.WizardNavigator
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
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            ViewUtils.hideKeyboard(fragment.requireActivity())
            (fragment.activity as? WizardNavigator)?.let {
                ViewUtils.hideKeyboard(fragment.requireActivity())
                it.goToNextPage()
            }
            consume = true
        }
        return consume
    }
}
