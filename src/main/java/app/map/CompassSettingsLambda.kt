/*
 * Runs one of several actions chosen by the kind fixed at construction, and casts the argument and
 * the target to match that kind. Kind 0 styles the compass from the fragment, kind 1 sets the view
 * model's floorNumber, and any other kind passes the string to a target function. A kind that does
 * not match its target type throws ClassCastException.
 */
package app.map

import android.view.Gravity
import com.mapbox.maps.plugin.compass.generated.CompassSettings
import app.renvatix.viewmodel.RenvaTixViewModel

class CompassSettingsLambda(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?) {
        when (kind) {
            0 -> {
                val compassSettings = o1 as CompassSettings
                val mapFragment = target as MapFragment
                // With a null compassPadding, all four margins keep their existing values.
                mapFragment.compassPadding?.let {
                    compassSettings.marginBottom = it.bottom.toFloat()
                }
                mapFragment.compassPadding?.let {
                    compassSettings.marginLeft = it.left.toFloat()
                }
                mapFragment.compassPadding?.let {
                    compassSettings.marginRight = it.right.toFloat()
                }
                mapFragment.compassPadding?.let {
                    compassSettings.marginTop = it.top.toFloat()
                }
                mapFragment.bottomPadding?.let {
                    compassSettings.position = it
                } ?: run {
                    compassSettings.position = Gravity.TOP or Gravity.START
                }
            }
            1 -> (target as RenvaTixViewModel).floorNumber.setValue(o1 as String)
            else -> (target as (String) -> Unit).invoke(o1 as String)
        }
    }
}
