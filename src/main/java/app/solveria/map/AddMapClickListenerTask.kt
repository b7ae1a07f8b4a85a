/*
 * Runnable that registers the activity as click listener on the fragment's map when that map
 * exists, then asks the activity to load stations either way.
 */
package app.solveria.map

import app.map.MapFragment
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.zendanex.itraffic.solveria.ui.SolveRiaActivity

class AddMapClickListenerTask(
    private val solveRiaActivity: SolveRiaActivity,
    private val fragment: MapFragment?
) : Runnable {
    override fun run() {
        with(solveRiaActivity) {
            fragment?.mapboxMap?.let {
                it.addOnMapClickListener(this)
            }
            tryLoadStations()
        }
    }
}
