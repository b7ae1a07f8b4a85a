/*
 * Forwards every finished edit of the search field to the fragment's updateQuery with false as the
 * second argument; the before and during callbacks do nothing.
 */
package destinationsearch

import android.text.Editable
import android.text.TextWatcher
import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment

class SearchTextWatcher(private val fragment: AbstractDestinationSearchFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        fragment.updateQuery(s.toString(), false)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
}
