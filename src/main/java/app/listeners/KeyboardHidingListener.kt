/*
 * Hides the soft keyboard attached to the search input text whenever the search results list is
 * flung.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationSearchActivity
import app.view.util.ViewUtils

/**
 * Listener for hiding the keyboard on fling
 */
class KeyboardHidingListener(private val activity: PersonalizationSearchActivity) : RecyclerView.OnFlingListener() {

    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        ViewUtils.hideKeyboardFromView(activity, activity.binding.includedBinding.inputText)
        // Returning false marks the fling as not consumed, so the RecyclerView still runs its
        // normal fling scroll after the keyboard is hidden.
        return false
    }

}
