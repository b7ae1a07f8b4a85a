/*
 * Builds a new StadiumMenuProvider, imported here as MapHolder, on every invoke, with no caching,
 * and routes each raw callback through a small wrapper class. The navigate callback goes through
 * ParkingNavigateMapper, which reads the shared listHolder at call time. Because of this,
 * geofences that a menu updater stores there later still reach typeCallback.
 */
package app.stadium.menu

import androidx.fragment.app.FragmentActivity
import provider.StadiumMenuProvider as MapHolder
import app.stadium.model.Geofence
import com.zendanex.itraffic.worldcup.data.ParkingType
import com.zendanex.msgcommons.entity.LatLng
import kotlin.jvm.internal.Ref

class MapHolderFactory(
    private val host: FragmentActivity,
    private val imageUrlCallback: (String) -> Unit,
    private val typeCallback: (ParkingType, List<Geofence>?) -> Unit,
    private val listHolder: Ref.ObjectRef<List<Geofence>?>,
    private val parkingTypeCallback: (ParkingType) -> Unit,
    private val geofenceCallback: (Double, Double, String, List<LatLng>) -> Unit
) : () -> Any {
    override fun invoke(): Any {
        return MapHolder(
            host = host,
            imageUrlCallback = ImageUrlCallbackForwarder(imageUrlCallback),
            navigateCallback = ParkingNavigateMapper(typeCallback, listHolder),
            parkingTypeCallback = ParkingTypeCallbackForwarder(parkingTypeCallback),
            geofenceCallback = GeofenceCallbackAdapter(geofenceCallback)
        )
    }
}
