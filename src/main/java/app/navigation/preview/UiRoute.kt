package app.navigation.preview

import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgnavigationservices.entity.NavigationRoute
import com.zendanex.msgnavigationservices.ui.ViewOrder

/**
 * One route as the preview draws it: its points, the row it fills, its line colour, whether it is
 * the selected one, and the server route it came from.
 */
class UiRoute(
    val points: List<LatLng>,
    val order: ViewOrder,
    val color: Int,
    var isSelected: Boolean,
    val serverRoute: NavigationRoute
)
