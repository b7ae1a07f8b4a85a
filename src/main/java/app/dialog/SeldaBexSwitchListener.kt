/*
 * Forwards every checked-state change of the SeldaBex switch to the controller's onSwitchChanged.
 */
package app.dialog

import android.widget.CompoundButton

class SeldaBexSwitchListener(private val owner: SeldaBexNotificationController) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, bool: Boolean) {
        owner.onSwitchChanged(bool)
    }
}
