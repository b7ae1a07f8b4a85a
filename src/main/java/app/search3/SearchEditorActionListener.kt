/*
 * Listens to a search field's editor actions. Only the "done" action is consumed: it hides the
 * keyboard using the owning fragment's activity and view, and every other action is left to the
 * default handling.
 */
package app.search3

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.view.util.ViewUtils
import com.zendanex.itraffic.search.SearchAddressFragment

class SearchEditorActionListener(
    val fragment: SearchAddressFragment
) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // The fragment must still be attached and have a view, because requireActivity and
        // requireView throw otherwise.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ViewUtils.hideKeyboardFromView(
                fragment.requireActivity(),
                fragment.requireView()
            )
            return true
        }
        // Returning false lets the text view handle actions other than "done" as usual.
        return false
    }
}
