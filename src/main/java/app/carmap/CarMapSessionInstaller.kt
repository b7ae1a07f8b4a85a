/*
 * Drives a CarMapSession's MapboxCarMap from a lifecycle. On create it builds the map surface
 * through the initializer, forces SHARED context mode, sets up the map and then registers the
 * session's observers. Start, resume, pause and stop add and remove the startObservers and
 * resumeObservers sets. Destroy clears every observer from the map in one call.
 */
package app.carmap

import com.mapbox.maps.extension.androidauto.MapboxCarMapInitializer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.maps.ContextMode
import com.mapbox.maps.MapboxLogger

public class CarMapSessionInstaller(
    private val session: CarMapSession,
    private val initializer: MapboxCarMapInitializer,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // The !! throws if the session has no car context yet.
        val surface = session.session.carContext!!
        val carAppCarMap = initializer.onCreate(surface)

        val mapOptions = carAppCarMap.mapOptions
        // Any mode other than SHARED is rewritten to SHARED. Only UNIQUE logs a warning; any other
        // value is switched silently.
        if (mapOptions.contextMode != ContextMode.SHARED) {
            val newMapOptions = if (mapOptions.contextMode == ContextMode.UNIQUE) {
                MapboxLogger.logW(
                    "CarMapSessionInstaller",
                    "Explicitly switching context mode to MapOptions.contextMode = ContextMode.SHARED when creating the car map surface. " +
                            "ContextMode.UNIQUE is not allowed as it leads to graphical artifacts and crashes."
                )
                mapOptions.toBuilder().contextMode(ContextMode.SHARED).build()
            } else {
                mapOptions.toBuilder().contextMode(ContextMode.SHARED).build()
            }
            // The rebuilt options are written back before setup on the next lines, so the map is
            // set up with SHARED mode.
            carAppCarMap.mapOptions = newMapOptions
        }

        session.carMap.setup(surface, carAppCarMap)
        session.observers.forEach { session.carMap.registerObserver(it) }
    }

    override fun onStart(owner: LifecycleOwner) {
        session.startObservers.forEach { session.carMap.registerObserver(it) }
    }

    override fun onResume(owner: LifecycleOwner) {
        session.resumeObservers.forEach { session.carMap.registerObserver(it) }
    }

    override fun onPause(owner: LifecycleOwner) {
        session.resumeObservers.toList().forEach { session.carMap.unregisterObserver(it) }
    }

    override fun onStop(owner: LifecycleOwner) {
        session.startObservers.toList().forEach { session.carMap.unregisterObserver(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removes every observer from the map, not only those in the observers set. The session's
        // three sets are not changed.
        session.carMap.clearObservers()
    }
}
