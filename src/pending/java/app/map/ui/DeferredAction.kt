/*
 * Returns a deferred action's result according to taskId: 0 finishes the update details screen, 1
 * returns true after its call, and the others return Unit.
 */
package app.map.ui

import androidx.compose.foundation.text.selection.c0_2
import com.zendanex.itraffic.ui.activities.UpdateDetailsActivity

class DeferredAction(private val taskId: Int, private val activity: Any) : Function0<Any?> {
	override fun invoke(): Any? {
		when (this.taskId) {
			0 -> {
				(this.activity as UpdateDetailsActivity).finish()
				return Unit
			}
			1 -> {
				(this.activity as c0_2).d(true)
				return true
			}
			else -> {
				(this.activity as r0.E_2).H1()
				return Unit
			}
		}
	}

}
