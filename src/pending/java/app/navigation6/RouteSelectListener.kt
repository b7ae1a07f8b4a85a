package app.navigation6

import androidx.car.app.model.ItemList

/**
 * listens to route selection in the route list
 */
class RouteSelectListener(val target: Any) : ItemList.OnSelectedListener,
    com.google.android.exoplayer2.source.rtsp.b_2.a_2 {
    override fun a(index: Int) {
        val screen = target as RoutePreviewScreen
        // Stored before the map selection so RouteStartClick starts the route that is highlighted.
        screen.selectedRouteIndex = index
        screen.routeMapScreen.selectRoute(index)
    }
}
