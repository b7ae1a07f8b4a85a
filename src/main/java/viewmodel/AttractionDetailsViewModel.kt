package viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.personalization.Attraction
import app.personalization.Match
import app.personalization.defaults.PersonalizationDefaults
import app.personalization.mapping.PersonalizationMappers
import app.personalization2.PersonalizationConfigCache
import app.personalization2.PersonalizationModel
import com.zendanex.msgcommons.viewmodel.Resource

/**
 * State of the attraction details screen, read from the extras the screen was opened with: the
 * attraction id ("location_key") and, for a match's attraction, the match id ("match_key").
 */
class AttractionDetailsViewModel(extras: Bundle?) : ViewModel() {
    internal val repository = PersonalizationModel()

    /** Adds and removes the attraction from the user's favourites on the backend. */
    internal val disposables = AttractionSubscriptions(repository)

    val attractionId: Int = extras?.getInt("location_key") ?: 0

    private val matchKey: Int? =
        if (extras != null && extras.containsKey("match_key")) extras.getInt("match_key") else null

    /** Replaced by the screen with the LiveData its load fills. */
    var attraction: LiveData<Resource<Attraction>> = MutableLiveData()

    /**
     * The match tied to the attraction, looked up in the cached personalization config (or the
     * bundled matches without one); null when the screen was opened without a match id.
     */
    val match: Match? = matchKey?.let { id ->
        val matches = PersonalizationMappers.matchMapper
            .mapAllNullable(PersonalizationConfigCache.getInstance().get()?.matches)?.toList()
            ?: PersonalizationDefaults.MATCHES
        matches.firstOrNull { it.id == id }
    }

    fun matchId(): Int? = matchKey
}
