/*
 * Runs the action chosen by kind: 0 sends the generator's next location, 1 collapses a Toolbar's
 * action view, and any other value does nothing.
 */
package app.simulation

import androidx.appcompat.widget.Toolbar

class DispatchRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as SimulatedLocationGenerator).sendNextLocation()
            1 -> (target as Toolbar).collapseActionView()
            else -> {}
        }
    }
}
