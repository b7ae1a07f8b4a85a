package app.maplayers2

import android.content.Intent
import android.net.Uri
import app.location.LocationHolder
import app.util2.MapUtils
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.mapbox.bindgen.Expected
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback
import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.GeoPoint
import java.io.Serializable

/**
 * Serves two roles: as a dialog button callback it opens the destination held in [callback]
 * in an external map app; as a feature query callback it resolves the tapped feature of the
 * layer held in [fr] to a destination and hands it to the function held in [callback].
 */
class MapClickCallback(val fr: Any, val callback: Serializable) : QueryFeaturesCallback, MaterialDialog.SingleButtonCallback {
    /**
     * Both casts throw ClassCastException unless fr is a HomeFragment and callback is a
     * Destination; this path must only be registered on a dialog built that way.
     */
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        (fr as HomeFragment).apply {
            val destination = (callback as Destination)
            // Builds a geo URI from the coordinates, e.g. latitude 25.3 and longitude 51.5 give
            // "geo:25.3,51.5".
            val address = "geo:${destination.location.latitude}," + "${destination.location.longitude}"
            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(address))
            // The chooser asks the user to pick a map app every time instead of using a saved
            // default.
            val chooseIntent = Intent.createChooser(mapIntent, "Open with")
            this@apply.startActivity(chooseIntent)
        }
    }

    override fun run(r: Expected<String, MutableList<QueriedFeature>>) {
        val layer = fr as SymbolLayerBase
        var found: Destination? = null
        // An error result or no hit gives null to the callback, so the caller's fallback query
        // runs.
        if (r.isValue && r.value!!.isNotEmpty()) {
            // Only the first queried feature counts. A missing "id" property matches no
            // destination.
            val id = MapUtils.getNumberPropertyOrNull(r.value!!.first().feature, "id")
            found = layer.getFeatures().firstOrNull { id != null && it.destinationId == id }?.apply {
                val p = LocationHolder.currentLocation
                // The distance is measured from the current location at tap time and stored on the
                // matched destination.
                distanceToTargetMeters = MapUtils.distanceToGeoPoint(p, GeoPoint(location.latitude, location.longitude))
            }
        }
        (callback as (Destination?) -> Unit).invoke(found)
    }
}
