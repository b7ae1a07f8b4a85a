package app.map.ui

import androidx.compose.runtime.Composer
import com.zendanex.itraffic.ui.activities.SearchResultsActivity
import com.zendanex.msgcommons.entity.Destination

/**
 * taskId 0 shows a result list; any other value only honours the composer's skipping.
 */
class SearchResultsPairFunction(val taskId: Int, val activity: Any) : Function2<Any?, Any?, Unit> {
	override fun invoke(state: Any?, actions: Any?): Unit {
		when (taskId) {
			0 -> {
				// This cast checks the type, so a non-String state fails even though it is not
				// used.
				state as String
				@Suppress("UNCHECKED_CAST")
				actions as List<Destination>
				(activity as SearchResultsActivity).showResults(actions)
			}
			else -> {
				state as Composer
				val changed = (actions as Number).toInt()
				// Skip recomposition when the inputs are unchanged and the composer allows it
				if (changed and 0x0000000b != 2 || !state.skipping) {
					// The composable drawn here was a screen's content under minified names that
					// nothing in the app creates this function for; nothing is drawn.
				} else {
					state.skipToGroupEnd()
				}
			}
		}
		return Unit
	}
}
