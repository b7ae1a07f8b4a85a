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
}
