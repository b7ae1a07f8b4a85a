/*
 * Runs one debounced search. It waits debounceMillis, drops the run if a newer query has replaced
 * this one or the scope was cancelled, then filters allItems on the main thread and passes the
 * matches to onResults.
 */
package app.personalization.search

import app.personalization.items.SearchItem
import localization.InstructionText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.Locale

class SearchContinuation(
	private val viewModel: PersonalizationSearchViewModel,
	private val onResults: (List<SearchItem>) -> Unit,
	private val query: String?
) {
	suspend operator fun invoke(coroutineScope: CoroutineScope) {
		delay(viewModel.debounceMillis)
		// Only the latest query still counts after the debounce delay
		if (query != viewModel.query || !coroutineScope.isActive) return
		
		withContext(Dispatchers.Main) {
			viewModel.allItems.filter { (attraction) ->
				val q = query ?: return@filter false
				val query = q.lowercase(Locale.getDefault()).trim()
				val title = attraction.title?.lowercase(Locale.getDefault())?.trim()
				if (query.isEmpty() || title.isNullOrEmpty()) return@filter false
				val titleWords = title.split(Regex("\\s+")).toTypedArray()
				// Every query word must match some title word, so "old town" keeps a title only if
				// "old" and "town" each match one of its words.
				query.split(Regex("\\s+")).all {
					InstructionText.matchesAnyToken(it, titleWords)
				}
			}.let { onResults(it) }
		}
	}
}
