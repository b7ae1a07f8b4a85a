/*
 * Runs one no-argument callback by casting the held target to the type its kind needs, so a target
 * of another type makes the cast throw ClassCastException. Kind 0 starts the target's search
 * screen through destinationLauncher, and BaseMapFragment turns that result into a map marker;
 * every other kind calls a single method on the target.
 */
package app.map.ui

import android.content.Intent
import app.renvatix.viewmodel.RenvaTixViewModel
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment
import com.zendanex.msgcommons.permission.SinglePermissionActivity

// Runs one of several screen actions on the target, chosen by kind.
internal class ActionRunner(private val kind: Int, private val target: Any) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as BaseMapFragment<*>).run {
            val nextActivity = nextActivityClass
            overridePendingTransition(2130771982, 2130771980)
            destinationLauncher?.launch(Intent(this, nextActivity), null)
            // Every branch yields Unit.
            Unit
        }
        1 -> {
            (target as RenvaTixViewModel).search()
            Unit
        }
        2 -> {
            (target as PersonalizationMainFragment).openSearch()
            Unit
        }
        3 -> (target as SinglePermissionActivity).finish()
        else -> (target as androidx.activity.ComponentActivity).reportFullyDrawn()
    }
}
