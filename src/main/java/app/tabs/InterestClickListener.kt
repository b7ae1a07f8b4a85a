/*
 * Toggles an interest's selected flag on click and at once restyles that holder's checkmark and
 * background, using the same drawables as InterestAdapter's bind. Only after that does it notify
 * the adapter's onInterestClick.
 */
package app.tabs

import android.view.View
import com.zendanex.itraffic.R
import personalization.InterestItem

class InterestClickListener(
    private val interest: InterestItem,
    private val holder: InterestAdapter.InterestViewHolder,
    private val adapter: InterestAdapter) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(holder.binding) {
            // The flag is flipped on the shared item, so a later rebind of this row draws the same
            // state.
            interest.selected = !interest.selected
            checkmark.visibility = if (interest.selected) {
                View.VISIBLE
            } else {
                View.GONE
            }
            background.setBackgroundResource(if (interest.selected) {
                R.drawable.interests_background_selected
            } else {
                R.drawable.interests_background
            })
        }
        adapter.onInterestClick()
    }
}
