/*
 * Click listener that calls the given onSelected callback with the match it was constructed with.
 */
package app.tabs

import android.view.View
import app.personalization.Match

class MatchTapListener(private val onSelected: (Match) -> Unit, private val match: Match) : View.OnClickListener {
    override fun onClick(v: View?) {
        onSelected(match)
    }
}
