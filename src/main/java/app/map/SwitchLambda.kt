/*
 * Runs one of four actions chosen by the kind fixed at construction, and casts the argument and
 * the target to match that kind. Kind 0 shows or hides a map overlay from the fragment's settings.
 * Kinds 1 and 2 pass a string to blockNumber or to a target function, and any other kind resizes
 * and refreshes a PopupView.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import app.map.style.MapOverlay
import app.renvatix.viewmodel.RenvaTixViewModel
import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsLayerNameMatchCondition
import popup.PopupView
import androidx.compose.ui.unit.IntSize as PopupContentSize
import popup.refresh

class SwitchLambda(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val overlay = p1 as MapOverlay
                val settingsDescriptor = (target as MapFragment).mapSettingsDescriptor ?: return
                val actual = MapFragment.toLayerSettings(settingsDescriptor.mapSettingsLayersDescriptor)
                // The first matching setting wins: START_WITH compares the id prefix
                // case-sensitively, otherwise the ids must be equal; for example, layerId traffic
                // with START_WITH matches overlay traffic-lines.
                val res = actual.firstOrNull { f ->
                    if (f.matchCondition === MapSettingsLayerNameMatchCondition.START_WITH) {
                        overlay.id.startsWith(f.layerId, false)
                    } else {
                        overlay.id == f.layerId
                    }
                }
                // With no descriptor or no matching setting, the overlay keeps its current
                // visibility.
                res ?: return
                if (res.isActive) {
                    overlay.show()
                } else {
                    overlay.hide()
                }
            }
            1 -> (target as RenvaTixViewModel).blockNumber.setValue(p1 as String)
            2 -> (target as (String) -> Unit).invoke(p1 as String)
            else -> {
                val value = (p1 as PopupContentSize).value
                (target as PopupView).popupContentSize = PopupContentSize(value)
                (target as PopupView).refresh()
            }
        }
    }
}
