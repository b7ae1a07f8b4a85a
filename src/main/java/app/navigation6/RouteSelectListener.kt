package app.navigation6

import androidx.car.app.model.ItemList

/**
 * listens to route selection in the route list
 */
class RouteSelectListener(val target: Any) : ItemList.OnSelectedListener {
    override fun onSelected(index: Int) {
        val screen = target as RoutePreviewScreen
        // Stored before the map selection so RouteStartClick starts the route that is highlighted.
        screen.selectedRouteIndex = index
        screen.routeMapScreen.selectRoute(index)
    }
}
