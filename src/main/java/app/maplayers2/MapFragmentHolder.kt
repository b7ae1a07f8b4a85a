/*
 * Finds a map fragment by its tag through a weakly held fragment manager and adds the layers that
 * subclasses build to it. Attach and detach put the object on and take it off the app bus, and
 * cleanup only detaches.
 */
package app.maplayers2

import androidx.fragment.app.FragmentManager
import app.map.MapFragment
import app.map.model.MapSymbolLayer
import app.util.AppUtils
import java.lang.ref.WeakReference

abstract class MapFragmentHolder(
    fragmentManager: FragmentManager,
    val mapFragmentId: String?
) {
    protected val fragmentManager: WeakReference<FragmentManager?> = WeakReference(fragmentManager)

    fun render() {
        // The fragment is looked up again for each layer. If the manager has been collected or no
        // fragment has that tag, each layer is skipped without error.
        for (layer in buildLayers())
            getMapFragment()?.addSymbolLayer(layer)
    }

    fun getMapFragment(): MapFragment? = fragmentManager.get()?.findFragmentByTag(mapFragmentId) as MapFragment?

    abstract fun buildLayers(): List<MapSymbolLayer>

    abstract fun getLayerName(): String

    open fun detach() {
        AppUtils.unregisterBus(this)
    }

    /** The holder is done with: it leaves the bus like a detach. */
    open fun cleanup() {
        detach()
    }

    open fun attach() {
        AppUtils.registerBus(this)
    }
}
