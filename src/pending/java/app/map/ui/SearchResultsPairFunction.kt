package app.map.ui

import androidx.compose.runtime.Composer
import com.zendanex.itraffic.ui.activities.SearchResultsActivity2
import com.zendanex.msgcommons.entity.Destination2

/**
 * taskId 0 shows a result list; any other value renders a composable.
 */
class SearchResultsPairFunction(val taskId: Int, val activity: Any) : Function2<Any?, Any?, Any?> {
	override fun invoke(state: Any?, actions: Any?): Any? {
		when (taskId) {
			0 -> {
				// This cast checks the type, so a non-String state fails even though it is not
				// used.
				state as String
				@Suppress("UNCHECKED_CAST")
				actions as List<Destination2>
				(activity as SearchResultsActivity2).showResults(actions)
			}
			else -> {
				state as Composer
				val changed = (actions as Number).toInt()
				// Skip recomposition when the inputs are unchanged and the composer allows it
				if (changed and 0x0000000b != 2 || !state.skipping) {
					i4.c_2.a(i0.b_2.b(
						2008558546, state, i4.e_2(activity as h4.a_2)), state, 6)
				} else {
					state.skipToGroupEnd()
				}
			}
		}
		return Unit
	}
}
