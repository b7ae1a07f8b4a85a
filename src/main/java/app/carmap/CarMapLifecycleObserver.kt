/*
 * Mirrors a lifecycle onto a MapboxCarMap using the three observer sets of a CarMapState, in
 * pairs: observers are registered at create and removed at destroy, startObservers at start and
 * stop, resumeObservers at resume and pause. Resume also installs the state's gesture handler, and
 * pause swaps in a new default one. The sets are read at each callback, so edits between events
 * apply at the next transition.
 */
package app.carmap

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.maps.extension.androidauto.DefaultMapboxCarMapGestureHandler

class CarMapLifecycleObserver(
    private val state: CarMapState,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        state.apply { observers.forEach { carMap.registerObserver(it) } }
    }

    override fun onStart(owner: LifecycleOwner) {
        state.apply { startObservers.forEach { carMap.registerObserver(it) } }
    }

    override fun onResume(owner: LifecycleOwner) {
        state.apply {
            resumeObservers.forEach { carMap.registerObserver(it) }
            gestureHandler?.let { carMap.setGestureHandler(it) }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        state.apply {
            // Loops over a copied list, so changes to the set during unregistration do not affect
            // this loop.
            resumeObservers.toList().forEach { carMap.unregisterObserver(it) }
            // Pause always installs a fresh default handler, whatever gestureHandler holds; resume
            // puts the state's handler back.
            carMap.setGestureHandler(DefaultMapboxCarMapGestureHandler())
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        state.apply {
            startObservers.toList().forEach { carMap.unregisterObserver(it) }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        state.apply {
            observers.toList().forEach { carMap.unregisterObserver(it) }
        }
    }
}
