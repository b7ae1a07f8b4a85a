package app.personalization.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.personalization.Match
import app.personalization.defaults.PersonalizationDefaults
import app.personalization.mapping.PersonalizationMappers
import app.personalization2.PersonalizationConfigCache
import app.personalization2.PersonalizationModel
import com.zendanex.itraffic.personalization.data.PersonalizationConfigEntity

class MatchSelectionViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
	/**
	 * -1 when no location was saved.
	 */
	val locationKey: Int = savedStateHandle.get<Int>("location_key") ?: -1
	var state: MutableLiveData<*>? = null
	internal val disposables: PersonalizationModel = PersonalizationModel()
	/**
	 * Falls back to PersonalizationDefaults.MATCHES when there is no cached config or it has no matches. Null when
	 * no id equals match_key, and a missing match_key is compared as -1.
	 */
	val selectedMatch: Match? = (PersonalizationMappers.matchMapper.mapAllNullable((PersonalizationConfigCache.instance.get() as PersonalizationConfigEntity?)
				?.matches)
				?.toMutableList()
				?: PersonalizationDefaults.MATCHES)
				.firstOrNull { it: Match -> it.id == savedStateHandle.get<Int>("match_key") ?: -1 }
}
