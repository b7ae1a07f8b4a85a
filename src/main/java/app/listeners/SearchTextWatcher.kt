/*
 * Runs the activity's search with the field's full current text after every edit, so each
 * keystroke starts a new search; the two earlier callbacks do nothing.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationSearchActivity

class SearchTextWatcher(val activity: PersonalizationSearchActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable) {
        activity.search(s.toString())
    }
}
