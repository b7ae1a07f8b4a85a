/*
 * Click listener whose action is chosen by switchValue: 0 invokes target as a station callback
 * with data as the container, and any other value dismisses target as an AlertDialog and finishes
 * data as an Activity. A mismatched type fails with ClassCastException at click time.
 */
package app.solveria.map

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zendanex.itraffic.solveria.entities.MetroStationContainer

class SwitchingClickListener(
    private val target: Any?,
    private val switchValue: Int,
    private val data: Any?
): View.OnClickListener {
    override fun onClick(v: View) {
        when(switchValue) {
            0 -> {
                (target as (container: MetroStationContainer) -> Unit)
                    .invoke(data as MetroStationContainer)
            }
            else -> {
                val dialog = target as AlertDialog
                val activity = data as Activity
                dialog.dismiss()
                activity.finish()
            }
        }
    }

}
