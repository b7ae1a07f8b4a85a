/*
 * Holds every attraction from AttractionRepository as a SearchItem sorted by distance. Items load
 * during construction when the repository already has attractions, otherwise on the sticky
 * data-source event, and hasResults turns true once they are in. SearchContinuation reads
 * debounceMillis and query and filters allItems for the latest query.
 */
package app.personalization.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.personalization.items.SearchItem
import app.personalization2.AttractionRepository
import app.personalization2.AttractionsDataSourceAvailableEvent
import app.util.AppUtils
import com.zendanex.itraffic.utils.NavigationUtils
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalizationSearchViewModel : ViewModel() {
	val allItems = ArrayList<SearchItem>()
	val hasResults: MutableLiveData<Boolean>
	val debounceMillis: Long = 800
	var searchJob: Job? = null
	var query = ""
	
	init {
		if (!AttractionRepository.attractionsById.isNullOrEmpty()) {
			loadItems()
		}
		hasResults = MutableLiveData(!AttractionRepository.attractionsById.isNullOrEmpty())
		AppUtils.registerBus(this)
	}
	
	override fun onCleared() {
		AppUtils.unregisterBus(this)
	}
	
	fun loadItems() {
		allItems.addAll((AttractionRepository.getAllAttractions() ?: emptyList()).map {
			// Distance is only known when the attraction has both coordinates
			val latitude = it.latitude
			val longitude = it.longitude
			val dist: Int? = if (latitude != null && longitude != null) NavigationUtils.distanceFromLastLocation(latitude, longitude) else null
			SearchItem(it, dist)
		}.sortedWith(ResultComparator()))
	}
	
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onAttractionsDataSourceAvailableEvent(attractionsDataSourceAvailableEvent: AttractionsDataSourceAvailableEvent) {
		// The event is sticky, so it can arrive after init has already loaded items; returning
		// here keeps allItems from getting them appended twice.
		if (hasResults.value as? Boolean == true) return
		loadItems()
		hasResults.value = true
	}
	
	class ResultComparator : Comparator<SearchItem> {
		/**
		 * compareValues puts a null distance before any number, so items without both coordinates
		 * come first.
		 */
		override fun compare(o1: SearchItem, o2: SearchItem): Int = compareValues(o1.distance, o2.distance)
	}
}
