package app.solveria.map

import app.fragments.DialogHost
import android.view.View
import androidx.appcompat.app.b_2
import com.zendanex.itraffic.solveria.entities.MetroStationContainer

class SwitchingClickListener(
    private val target: Any?,
    private val switchValue: Int,
    private val data: Any?
): View.OnClickListener {
    override fun onClick(v: View) {
        // 0 means target is a station handler and data its container. Any other value means target
        // is a dialog and data its host; the dialog is dismissed before the host finishes. Wrong
        // types throw ClassCastException.
        when(switchValue) {
            0 -> {
                (target as (container: MetroStationContainer) -> Unit)
                    .invoke(data as MetroStationContainer)
            }
            else -> {
                val dialog = target as b_2
                val activity = data as DialogHost
                dialog.dismiss()
                activity.finish()
            }
        }
    }

}
