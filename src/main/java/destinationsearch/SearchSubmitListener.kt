/*
 * Turns the keyboard's search action into a submit of the fragment's current search text;
 * returning true marks that action as consumed, while any other action returns false for default
 * handling.
 */
package destinationsearch

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment

class SearchSubmitListener(private val fragment: AbstractDestinationSearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?) =
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                fragment.onSearchSubmitted(fragment.searchText)
                true
            } else
                false
}
