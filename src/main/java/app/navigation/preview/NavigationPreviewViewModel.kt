/*
 * Holds the route preview screen's state in a ViewModel so it outlives the fragment's views. It
 * stores the two endpoints and whether each is fixed, their addresses, the pending route request,
 * the loaded routes with their drawn views, and the selected route index.
 */
package app.navigation.preview

import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgnavigationservices.entity.NavigationRoute
import app.navigation.eta.RouteOperation
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import java.util.ArrayList

class NavigationPreviewViewModel : ViewModel() {

    /**
     * This is lateinit, so reading it before assignment throws; the analytics call in
     * ServerResultAvailableLambda reads both endpoints.
     */
    lateinit var sourceLocation: LatLng
    var sourceFixed = false
    lateinit var destinationLocation: LatLng
    var destinationFixed = false
    var headingDegrees: Float = -1f
    var sourceAddress: String = ""
    var destinationAddress: String = ""
    var hasRoutes: Boolean = false
    var routeRequest: RouteOperation? = null
        internal set
    var loading: Boolean = false
    var selectedRouteIndex: Int = 0
    var defaultUnit: Int = (SystemClock.elapsedRealtime() / 1000).toInt()
    var mapLanguage: MapLanguage? = null
    var routes: List<NavigationRoute> = ArrayList()
    /**
     * ServerResultAvailableLambda appends one view per route here, up to three.
     */
    val routeViews: MutableList<UiRoute> = ArrayList()
    var routesLoaded = false

    /**
     * ServerResultAvailableLambda reads this flag to skip the preview-opened analytics event once,
     * then clears it.
     */
    var returningFromNavigation = false
}
