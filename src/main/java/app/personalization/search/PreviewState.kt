package app.personalization.search

import androidx.lifecycle.ViewModel
import app.personalization2.PersonalizationModel
import com.zendanex.itraffic.personalization.data.TransportationMode

/**
 * The answers collected across the personalization wizard's pages, shared by the activity and
 * its page fragments until they are saved.
 */
class PreviewState : ViewModel() {
    internal val repository = PersonalizationModel()
    var name: String? = null
    /** Whether the user holds match tickets; the matches page lists matches only then. */
    var hasContent: Boolean = false
    val selectedInterestIds = ArrayList<Int>()
    val selectedMatchIds = ArrayList<Int>()
    val teams = ArrayList<Int>()
    var transportationMode: TransportationMode? = null

    /**
     * The result function of the screen that waits for the save in flight, null while none runs.
     * A screen rebuilt meanwhile (the device turns) puts its own in place, so the result reaches
     * the screen that shows.
     */
    var onSaved: ((Boolean) -> Unit)? = null

    /** Hands a finished save's result to the screen that waits for it. */
    fun saved(success: Boolean) {
        val waiting = onSaved
        onSaved = null
        waiting?.invoke(success)
    }

    override fun onCleared() {
        // The wizard has closed for good: a late result has no screen to reach.
        onSaved = null
    }
}
