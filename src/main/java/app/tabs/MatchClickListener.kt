/*
 * Invokes the onSelected callback with the captured match whenever the view is clicked.
 */
package app.tabs

import android.view.View
import app.personalization.Match

class MatchClickListener(val onSelected: (Match) -> Unit, val match: Match) : View.OnClickListener {
    override fun onClick(view: View?) {
        onSelected(match)
    }
}
