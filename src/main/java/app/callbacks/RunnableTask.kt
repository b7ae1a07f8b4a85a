/*
 * Runs one of two actions by type: 0 registers a FeatureQueryCallback for the QueryTarget with its
 * callbacks, and any other value animates the fragment toward its destination.
 */
package app.callbacks

import app.runnables.EventsMapFragment

class RunnableTask(val type: Int, val target: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val task = target as QueryTarget
                val callback = FeatureQueryCallback(task);
                task.callbacks.register(callback);
            }

            else -> {
                val fragment = target as EventsMapFragment
                fragment.animateToDestination()
            }
        }
    }
}
