/*
 * Links an index and a point to a route that may be null; instances are compared by reference.
 */
package app.androidauto.model

import com.mapbox.geojson.Point
import com.zendanex.msgnavigationservices.entity.NavigationRoute

class RouteDestination(
    val index: Int,
    val destination: Point,
    val route: NavigationRoute?
)
